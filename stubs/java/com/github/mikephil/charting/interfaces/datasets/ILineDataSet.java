package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart's ILineDataSet (v3.0.x), which is not served; the app uses it as a
 * type only, and the stand-in chart reads a data set through these members.
 */
public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    boolean isDrawCirclesEnabled();

    int getCircleColor();

    int getCircleHoleColor();
}
