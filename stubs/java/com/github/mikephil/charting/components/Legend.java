package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend (v3.0.x), which is not served; only the members this app
 * calls. Keeps its settings; the stand-in chart draws no legend.
 */
public class Legend extends ComponentBase {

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

    private LegendHorizontalAlignment mHorizontalAlignment;
    private LegendVerticalAlignment mVerticalAlignment;
    private LegendOrientation mOrientation;
    private LegendDirection mDirection;
    private LegendForm mForm;
    private boolean mDrawInside;
    private float mFormSize = 8f;
    private float mTextSize = 10f;

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        mHorizontalAlignment = alignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        mVerticalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        mOrientation = orientation;
    }

    public void setDirection(LegendDirection direction) {
        mDirection = direction;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public void setDrawInside(boolean drawInside) {
        mDrawInside = drawInside;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }
}
