package com.anychart.chart.common.dataentry;

/**
 * Stand-in for the AnyChart library's data point in this project. Holds the x label and
 * value that would be plotted.
 */
public class DataEntry {

    private final String x;
    private final Number value;

    protected DataEntry(String x, Number value) {
        this.x = x;
        this.value = value;
    }

    public String getX() {
        return x;
    }

    public Number getValue() {
        return value;
    }
}
