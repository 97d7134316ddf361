package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description (v3.0.x), which is not served; only the members this
 * app calls (setEnabled, from ComponentBase). The stand-in chart draws no description.
 */
public class Description extends ComponentBase {
}
