package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Stand-in for MPAndroidChart's LineChart (v3.0.x), which is not served; only the members this app
 * calls. Draws each data set as a polyline of its colour, scaled to the view inside the extra
 * offsets, with the x axis formatter's label at each of the axis's label-count positions, spread
 * evenly over the x range; without data it draws the no-data text. A finger lifted over the chart
 * picks the entry of the first data set nearest it: the marker shows that entry, drawn at its point
 * moved by the marker's offset, until the data changes. Zoom, drag, borders and grid are not drawn.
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
    /** The entry that the marker shows, or null. */
    private Entry mHighlighted;
    private float mExtraLeft;
    private float mExtraTop;
    private float mExtraRight;
    private float mExtraBottom;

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
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    /**
     * Ignored, so a tap still moves the marker; in the library, turning touch off makes the chart
     * ignore all touches.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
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
        mHighlighted = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /** Redraws with the data's current entries (call the data's notifyDataChanged() first). */
    public void notifyDataSetChanged() {
        // Also redraws and drops the marker; the library's notifyDataSetChanged() only recomputes
        // axes and offsets and leaves invalidate() to the caller.
        mHighlighted = null;
        invalidate();
    }

    /** Drops the data; the chart then shows the no-data text. */
    public void clear() {
        mData = null;
        mHighlighted = null;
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
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            int count = mXAxis.getLabelCount();
            for (int i = 0; i < count; i++) {
                // Label values are spaced exactly over the range, e.g. 0 to 10 with 6 labels gives
                // 0, 2, 4, 6, 8, 10, not rounded to tidy steps as the library's axis renderer
                // does.
                float value = count == 1 ? mData.getXMin()
                        : mData.getXMin() + (mData.getXMax() - mData.getXMin()) * i / (count - 1);
                canvas.drawText(formatter.getFormattedValue(value, mXAxis),
                        scale(value, mData.getXMin(), mData.getXMax(), left, right), baseline, mTextPaint);
            }
        }

        mLinePaint.setStrokeWidth(density);
        for (ILineDataSet set : mData.getDataSets()) {
            mPath.rewind();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = scale(e.getX(), mData.getXMin(), mData.getXMax(), left, right);
                // The y range is the data's exact minimum and maximum, so the extremes touch the
                // plot's top and bottom; the library's y axis adds 10% space above and below by
                // default.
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

        if (mMarker != null && mHighlighted != null) {
            MPPointF offset = mMarker.getOffset();
            canvas.save();
            canvas.translate(scale(mHighlighted.getX(), mData.getXMin(), mData.getXMax(), left, right) + offset.x,
                    scale(mHighlighted.getY(), mData.getYMin(), mData.getYMax(), bottom, top) + offset.y);
            mMarker.draw(canvas);
            canvas.restore();
        }
    }

    /** A finger lifted over the chart picks the entry of the first data set nearest it for the marker. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || mData.getDataSetCount() == 0) {
            return false;
        }
        // The picked entry gets no highlight lines here, while the library's line data sets draw
        // them by default.
        if (event.getAction() == MotionEvent.ACTION_UP && mMarker != null) {
            float density = getResources().getDisplayMetrics().density;
            float left = mExtraLeft * density;
            float right = getWidth() - mExtraRight * density;
            ILineDataSet set = mData.getDataSetByIndex(0);
            Entry nearest = null;
            float distance = Float.MAX_VALUE;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = Math.abs(scale(e.getX(), mData.getXMin(), mData.getXMax(), left, right) - event.getX());
                if (d < distance) {
                    nearest = e;
                    distance = d;
                }
            }
            if (nearest != null) {
                mHighlighted = nearest;
                mMarker.refreshContent(nearest, new Highlight());
                invalidate();
            }
        }
        return true;
    }

    /** Maps value from [min, max] onto [from, to]; a range of one value maps to the middle. */
    private static float scale(float value, float min, float max, float from, float to) {
        if (max == min) {
            return (from + to) / 2f;
        }
        return from + (value - min) / (max - min) * (to - from);
    }
}
