package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet (v3.0.x), which is not served; only the members this
 * app calls. Keeps its entries and settings; the stand-in chart draws it as a polyline in its
 * colour (whatever the mode), with circles at the points if they are enabled.
 */
public class LineDataSet implements ILineDataSet {

    public enum Mode {
        LINEAR, HORIZONTAL_BEZIER
    }

    private static final int DEFAULT_COLOR = Color.rgb(140, 234, 255);

    private List<Entry> mValues;
    private int mColor = DEFAULT_COLOR;
    private int mCircleColor = DEFAULT_COLOR;
    private int mCircleHoleColor = Color.WHITE;
    private boolean mDrawCircles = true;
    private Mode mMode = Mode.LINEAR;

    public LineDataSet(List<Entry> values, String label) {
        // A null list is kept and fails on first use; the library replaces it with an empty list.
        mValues = values;
    }

    public void setValues(List<Entry> values) {
        mValues = values;
    }

    public void setLabel(String label) {
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleColorHole(int color) {
        mCircleHoleColor = color;
    }

    @Override
    public int getCircleHoleColor() {
        return mCircleHoleColor;
    }

    public void setCubicIntensity(float intensity) {
    }

    /**
     * Ignored; the library fills the area below the line, in the fill colour, when this is on.
     */
    public void setDrawFilled(boolean filled) {
    }

    public void setFillColor(int color) {
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }
}
