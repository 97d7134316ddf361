package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's AxisBase (v3.0.x), which is not served; only the members this app
 * calls. The stand-in chart draws no grid lines.
 */
public abstract class AxisBase extends ComponentBase {

    public void setDrawGridLines(boolean enabled) {
    }
}
