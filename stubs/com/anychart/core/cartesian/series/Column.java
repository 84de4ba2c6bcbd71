package com.anychart.core.cartesian.series;

import com.anychart.chart.common.dataentry.DataEntry;

import java.util.List;

/**
 * Stand-in for the AnyChart library's column series in this project. Keeps its data, color
 * and stroke; draws nothing.
 */
public class Column {

    private final List<DataEntry> data;
    private String color;
    private String stroke;

    public Column(List<DataEntry> data) {
        this.data = data;
    }

    public List<DataEntry> getData() {
        return data;
    }

    public void color(String color) {
        this.color = color;
    }

    public void stroke(String stroke) {
        this.stroke = stroke;
    }
}
