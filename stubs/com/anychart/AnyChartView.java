package com.anychart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.anychart.core.Chart;

/**
 * Stand-in for the AnyChart library's chart view in this project. A plain View that draws
 * nothing (no WebView, no JavaScript) and keeps the chart it was given.
 */
public class AnyChartView extends View {

    private Chart chart;

    public AnyChartView(Context context) {
        super(context);
    }

    public AnyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChart(Chart chart) {
        this.chart = chart;
    }

    public Chart getChart() {
        return chart;
    }
}
