package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Stand-in for MPAndroidChart's LineChart (v3.0.x), which is not served; only the members this app
 * calls. Keeps its data and settings and draws each data set as a polyline of its colour, scaled to
 * the view inside the extra offsets, with the first and last x labels from the x axis formatter;
 * without data it draws the no-data text. Touch, zoom, the marker and the legend are kept, not used.
 */
public class LineChart extends View {

    private static final int NO_DATA_TEXT_COLOR = Color.rgb(247, 189, 51);

    private final Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private MarkerView mMarker;
    private boolean mPinchZoom;
    private boolean mDragEnabled = true;
    private boolean mDrawBorders;
    private boolean mTouchEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mDrawGridBackground;
    private float mExtraLeft;
    private float mExtraTop;
    private float mExtraRight;
    private float mExtraBottom;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Extra space around the plot, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    /** Redraws at once; the stand-in does not animate. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /** Redraws with the data's current entries (call the data's notifyDataChanged() first). */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Drops the data; the chart then shows the no-data text. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;

        if (mData == null) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                mTextPaint.setColor(NO_DATA_TEXT_COLOR);
                mTextPaint.setTextSize(12f * density);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        if (mData.getXMin() > mData.getXMax()) {
            return;
        }

        float left = mExtraLeft * density;
        float top = mExtraTop * density;
        float right = getWidth() - mExtraRight * density;
        float bottom = getHeight() - mExtraBottom * density;

        IAxisValueFormatter formatter = mXAxis.getValueFormatter();
        if (mXAxis.isEnabled() && formatter != null) {
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextSize(10f * density);
            float labelHeight = mTextPaint.getFontSpacing();
            float baseline;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= labelHeight;
                baseline = bottom + labelHeight - mTextPaint.descent();
            } else {
                top += labelHeight;
                baseline = top - mTextPaint.descent();
            }
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(formatter.getFormattedValue(mData.getXMin(), mXAxis), left, baseline, mTextPaint);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(formatter.getFormattedValue(mData.getXMax(), mXAxis), right, baseline, mTextPaint);
        }

        mLinePaint.setStrokeWidth(density);
        for (ILineDataSet set : mData.getDataSets()) {
            mPath.rewind();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = scale(e.getX(), mData.getXMin(), mData.getXMax(), left, right);
                float y = scale(e.getY(), mData.getYMin(), mData.getYMax(), bottom, top);
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(set.getColor());
            canvas.drawPath(mPath, mLinePaint);

            if (set.isDrawCirclesEnabled()) {
                mLinePaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float x = scale(e.getX(), mData.getXMin(), mData.getXMax(), left, right);
                    float y = scale(e.getY(), mData.getYMin(), mData.getYMax(), bottom, top);
                    mLinePaint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, 4f * density, mLinePaint);
                    mLinePaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, 2f * density, mLinePaint);
                }
            }
        }
    }

    /** Maps value from [min, max] onto [from, to]; a range of one value maps to the middle. */
    private static float scale(float value, float min, float max, float from, float to) {
        if (max == min) {
            return (from + to) / 2f;
        }
        return from + (value - min) / (max - min) * (to - from);
    }
}
