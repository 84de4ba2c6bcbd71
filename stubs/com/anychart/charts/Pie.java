package com.anychart.charts;

import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.core.Chart;
import com.anychart.core.ui.LabelsFactory;

import java.util.List;

/**
 * Stand-in for the AnyChart library's pie chart in this project. Keeps its data list and
 * labels settings; draws nothing.
 */
public class Pie extends Chart {

    private List<DataEntry> data;
    private final LabelsFactory labels = new LabelsFactory();

    public void data(List<DataEntry> data) {
        this.data = data;
    }

    public List<DataEntry> getData() {
        return data;
    }

    public LabelsFactory labels() {
        return labels;
    }
}
