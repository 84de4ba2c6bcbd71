package com.anychart.chart.common.dataentry;

/**
 * Stand-in for the AnyChart library's x/value data point in this project.
 */
public class ValueDataEntry extends DataEntry {

    public ValueDataEntry(String x, Number value) {
        super(x, value);
    }
}
