package com.anychart;

import com.anychart.charts.Cartesian;
import com.anychart.charts.Pie;

/**
 * Stand-in for the AnyChart library in this project. Creates the chart objects, which only
 * keep what they are given; nothing is rendered.
 */
public class AnyChart {

    public static Cartesian column() {
        return new Cartesian();
    }

    public static Pie pie() {
        return new Pie();
    }
}
