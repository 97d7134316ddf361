package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend (v3.0.x), which is not served; only the members this app
 * calls. The stand-in chart draws no legend.
 */
public class Legend extends ComponentBase {

    /**
     * These enums keep only the app's values; the library's horizontal alignment also offers LEFT
     * and RIGHT.
     */
    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public enum LegendDirection {
        LEFT_TO_RIGHT
    }

    public enum LegendForm {
        CIRCLE
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDirection(LegendDirection direction) {
    }

    public void setForm(LegendForm form) {
    }

    public void setDrawInside(boolean drawInside) {
    }

    public void setFormSize(float size) {
    }

    public void setTextSize(float size) {
    }
}
