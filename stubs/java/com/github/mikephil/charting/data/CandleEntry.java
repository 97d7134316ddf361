package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's CandleEntry (v3.0.x), which is not served; only the members this
 * app calls (getHigh). It keeps only the high, which is also its y.
 */
public class CandleEntry extends Entry {

    private final float mHigh;

    public CandleEntry(float x, float high) {
        super(x, high);
        mHigh = high;
    }

    public float getHigh() {
        return mHigh;
    }
}
