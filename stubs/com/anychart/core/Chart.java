package com.anychart.core;

/**
 * Stand-in for the AnyChart library in this project: the common base of Pie and Cartesian,
 * so AnyChartView.setChart accepts either.
 */
public abstract class Chart {
}
