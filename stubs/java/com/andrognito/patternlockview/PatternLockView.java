package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PatternLockView (com.andrognito:patternlockview), which is not served; only the
 * members this app calls. No XML attributes are read.
 * <p>
 * A 3x3 grid of dots: the dot in (row, column) is centred at ((column + 0.5) * w / 3,
 * (row + 0.5) * h / 3) of the view's size, and ACTION_DOWN or ACTION_MOVE anywhere in its cell
 * adds it to the pattern (each dot once, in drawing order). ACTION_UP completes the pattern.
 */
public class PatternLockView extends View {

    /**
     * The grid is fixed at three by three here, whereas the library's view lets the dot count be
     * set.
     */
    private static final int DOT_COUNT = 3;
    /**
     * The colors are fixed here, whereas the library's view takes its colors from attributes or
     * setters.
     */
    private static final int NORMAL_COLOR = Color.GRAY;
    private static final int SELECTED_COLOR = Color.DKGRAY;

    private static final Dot[] DOTS = new Dot[DOT_COUNT * DOT_COUNT];

    static {
        for (int i = 0; i < DOTS.length; i++) {
            DOTS[i] = new Dot(i / DOT_COUNT, i % DOT_COUNT);
        }
    }

    private final List<Dot> mPattern = new ArrayList<>();
    private final List<PatternLockViewListener> mListeners = new ArrayList<>();
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /** True while a finger is down; the path then runs on to the finger. */
    private boolean mInProgress;
    private float mFingerX;
    private float mFingerY;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPathPaint.setColor(SELECTED_COLOR);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Adds a listener; several may be added. */
    public void addPatternLockListener(PatternLockViewListener listener) {
        mListeners.add(listener);
    }

    /** Clears the pattern and notifies onCleared. */
    public void clearPattern() {
        mPattern.clear();
        invalidate();
        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.get(i).onCleared();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPattern.clear();
                mInProgress = true;
                addDotAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mInProgress) {
                    return false;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addDotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addDotAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (!mInProgress) {
                    return false;
                }
                mInProgress = false;
                if (!mPattern.isEmpty()) {
                    List<Dot> pattern = new ArrayList<>(mPattern);
                    for (int i = 0; i < mListeners.size(); i++) {
                        mListeners.get(i).onComplete(new ArrayList<>(pattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mInProgress = false;
                clearPattern();
                break;
            default:
                return false;
        }
        mFingerX = event.getX();
        mFingerY = event.getY();
        invalidate();
        return true;
    }

    /** Adds the dot whose cell holds (x, y), unless it is outside the view or already drawn. */
    private void addDotAt(float x, float y) {
        if (x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
            return;
        }
        int column = Math.min((int) (x * DOT_COUNT / getWidth()), DOT_COUNT - 1);
        int row = Math.min((int) (y * DOT_COUNT / getHeight()), DOT_COUNT - 1);
        Dot dot = DOTS[row * DOT_COUNT + column];
        if (mPattern.contains(dot)) {
            return;
        }
        if (mPattern.isEmpty()) {
            for (int i = 0; i < mListeners.size(); i++) {
                mListeners.get(i).onStarted();
            }
        }
        mPattern.add(dot);
        List<Dot> pattern = new ArrayList<>(mPattern);
        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.get(i).onProgress(new ArrayList<>(pattern));
        }
    }

    private float centerX(Dot dot) {
        return (dot.getColumn() + 0.5f) * getWidth() / DOT_COUNT;
    }

    private float centerY(Dot dot) {
        return (dot.getRow() + 0.5f) * getHeight() / DOT_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = Math.min(getWidth(), getHeight()) / (float) DOT_COUNT;

        if (!mPattern.isEmpty()) {
            mPath.rewind();
            for (int i = 0; i < mPattern.size(); i++) {
                Dot dot = mPattern.get(i);
                if (i == 0) {
                    mPath.moveTo(centerX(dot), centerY(dot));
                } else {
                    mPath.lineTo(centerX(dot), centerY(dot));
                }
            }
            if (mInProgress) {
                mPath.lineTo(mFingerX, mFingerY);
            }
            mPathPaint.setStrokeWidth(cell / 20f);
            canvas.drawPath(mPath, mPathPaint);
        }

        for (Dot dot : DOTS) {
            boolean selected = mPattern.contains(dot);
            mDotPaint.setColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            canvas.drawCircle(centerX(dot), centerY(dot), selected ? cell / 6f : cell / 12f, mDotPaint);
        }
    }

    /** One dot of the grid; the view makes one instance per cell. */
    public static class Dot {

        private final int mRow;
        private final int mColumn;

        private Dot(int row, int column) {
            mRow = row;
            mColumn = column;
        }

        public int getRow() {
            return mRow;
        }

        public int getColumn() {
            return mColumn;
        }

        /** row * 3 + column, 0 to 8. */
        public int getId() {
            return mRow * DOT_COUNT + mColumn;
        }
    }
}
