package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's MPPointF (v3.0.x), which is not served; only the members this app
 * calls.
 */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
