package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's AxisBase (v3.0.x), which is not served; only the members this app
 * calls. Keeps its settings.
 */
public abstract class AxisBase extends ComponentBase {

    private boolean mDrawGridLines = true;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }
}
