/*
 * Makes a GridView that, when its height is wrap_content, measures to the full height of all its
 * rows so that an enclosing ScrollView does the scrolling. Any other height spec is passed on
 * unchanged.
 */
package com.bradelin.utonipad.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * 找到ScrollView与GridView的滑动冲突的解决方法
 */

public class MyGridView extends GridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 在这里重新组装一个heightMeasureSpec参数
        int expandSpec = 0;
        // getLayoutParams must already be set, which holds once the view is inside a parent.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Integer.MAX_VALUE >> 2 is 536870911, the largest size that fits in the 30-bit size
            // field of a MeasureSpec. With AT_MOST, the grid can grow to the height of all its
            // rows.
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        } else {
            expandSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
