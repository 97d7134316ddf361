/*
 * A TextView that paints a filled speech-bubble background behind its text: a rounded rectangle
 * with a downward triangle centred on its bottom edge. Size and colour come from the ArrowTextView
 * styleable attributes or from the setters. Any value still zero is swapped for a fixed default
 * when the view is drawn.
 */
package com.bradelin.utonipad.linechart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.bradelin.utonipad.R;

/**
 * 描述：可以加箭头的TextView
 */
public class ArrowTextView extends TextView {

    private float radius,arrowHeight,arrowWidth;
    private int color;
    /**
     * This constructor skips attribute parsing, so every field starts at zero and onDraw fills in
     * red and the pixel defaults.
     */
    public ArrowTextView(Context context) {
        super(context);
    }

    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ini(context,attrs);
    }

    private void ini(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowTextView);
        // 属性下标：0 箭头高度，1 箭头宽度，2 背景色，3 圆角
        radius = typedArray.getDimension(R.styleable.ArrowTextView_atv_radius,0f);
        arrowWidth = typedArray.getDimension(R.styleable.ArrowTextView_atv_arrowWidth,0f);
        arrowHeight = typedArray.getDimension(R.styleable.ArrowTextView_atv_arrowHeight,0f);
        color = typedArray.getColor(R.styleable.ArrowTextView_atv_bgColor, Color.RED);
        typedArray.recycle();
    }

    public ArrowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ini(context,attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(color== 0 ? Color.RED:color);
        paint.setAntiAlias(true);
        // With COMPLEX_UNIT_PX the value comes back unscaled, so the defaults are 5, 20 and 15
        // pixels on every screen. They are stored back into the fields, so a later setter call
        // with zero is replaced again on the next draw.
        if (radius == 0f){
            radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,5f,getResources().getDisplayMetrics());
        }

        if (arrowWidth == 0f){
            arrowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,20f,getResources().getDisplayMetrics());
        }
        if (arrowHeight == 0f){
            arrowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,15f,getResources().getDisplayMetrics());
        }
        /**获取宽度方便计算*/
        int width = getWidth();
        // The rectangle gets the view height minus the arrow: a 100 px tall view with a 15 px
        // arrow gets an 85 px rectangle, and the arrow tip sits at y = 100.
        Float heightRect = getHeight()-arrowHeight;/**内部矩形的高度，留出来箭头的高度*/
        /**画矩形*/
        RectF rectF = new RectF(0,0,getWidth(),heightRect);/**内部矩形，不需要画边框*/
        canvas.drawRoundRect(rectF,radius,radius,paint);

        /**画箭头*/
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(width/2,heightRect+arrowHeight);
        // The triangle's base starts 1 px above the rectangle's bottom so the two shapes overlap
        // with no seam. width/2 is integer division.
        path.lineTo(width/2-arrowWidth/2,heightRect-1);
        path.lineTo(width/2+arrowWidth/2,heightRect-1);
        path.lineTo(width/2,heightRect+arrowHeight);
        path.close();
        canvas.drawPath(path,paint);

        // Called after the background is drawn so the text lands on top of it.
        super.onDraw(canvas);
    }

    public void setArrowHeight(float arrowHeight) {
        this.arrowHeight = arrowHeight;
        invalidate();
    }

    public void setArrowWidth(float arrowWidth) {
        this.arrowWidth = arrowWidth;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBgColor(int color) {
        this.color = color;
        invalidate();
    }
}
