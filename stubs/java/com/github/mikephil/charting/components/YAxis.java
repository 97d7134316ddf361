package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis (v3.0.x), which is not served; only the members this app
 * calls. The stand-in chart draws no y axis.
 */
public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    public void setPosition(YAxisLabelPosition position) {
    }
}
