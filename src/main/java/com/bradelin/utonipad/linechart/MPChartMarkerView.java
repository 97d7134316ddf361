/*
 * Marker shown when a chart point is tapped. It fills an ArrowTextView from the layout with the
 * point's X label and value, and asks to be drawn centred above the point.
 */
package com.bradelin.utonipad.linechart;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.bradelin.utonipad.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 描述：设置点击折线图的点后弹出的popwindow的样式
 * 注意：MarkView的构造方法中第一个参数是 context ,最后一个参数是MarkView的布局
 */
public class MPChartMarkerView extends MarkerView {

    private ArrowTextView tvContent;
    private MPPointF mOffset;
    List<String> xAxisValue;
    String setUnit="";

    public MPChartMarkerView(Context context, List<String> xAxisValue,String setUnit ,int layoutResource) {
        super(context, layoutResource);
        this.xAxisValue = xAxisValue;
        this.setUnit=setUnit;
        // The layout passed in must contain an ArrowTextView with id tvContent.
        tvContent = (ArrowTextView) findViewById(R.id.tvContent);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            tvContent.setText("" + ce.getHigh());
        } else {
            // The value is converted to text through its Float string; for example, 12.5f gives
            // "12.5". A NaN or infinite value, or an X index outside xAxisValue, throws, and the
            // text falls back to the plain value with no label.
            try {
                //判断是否能转换成BigDecimal如果转换抛异常，则捕捉
                //原则：能转就转，不能转就直接显示为 Float型
                BigDecimal b = new BigDecimal("" + e.getY());
                tvContent.setText(xAxisValue.get((int) e.getX())+ "\n"  + b.toString() + setUnit);
            }catch (Exception e1){
                e1.printStackTrace();
                tvContent.setText( "" + e.getY());
            }

        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // Computed once from the size at the first call and then cached, so later size changes
        // keep the first offset.
        if (mOffset == null) {
            // 水平居中，显示在点的上方
            mOffset = new MPPointF(-(getWidth() / 2), -getHeight());
        }
        return mOffset;
    }
}
