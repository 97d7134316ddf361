package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's Highlight (v3.0.x), which is not served; the app uses it only as a
 * parameter type, so it has no members.
 */
public class Highlight {
}
