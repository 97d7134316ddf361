package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Stand-in for MPAndroidChart's IAxisValueFormatter (v3.0.1-v3.0.3 form), which is not served;
 * only the members this app calls.
 */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
