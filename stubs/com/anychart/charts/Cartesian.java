package com.anychart.charts;

import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.core.Chart;
import com.anychart.core.cartesian.series.Column;

import java.util.List;

/**
 * Stand-in for the AnyChart library's cartesian (column) chart in this project. Keeps its
 * column series; draws nothing.
 */
public class Cartesian extends Chart {

    private Column column;

    public Column column(List<DataEntry> data) {
        column = new Column(data);
        return column;
    }

    /** The series made by the last column(List) call, so tests can read its data. */
    public Column getColumn() {
        return column;
    }

    /**
     * Empty here; the library applies these settings.
     */
    public void yAxis(Boolean enabled) {
    }

    public void labels(Boolean enabled) {
    }

    public void animation(Boolean enabled) {
    }
}
