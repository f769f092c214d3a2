/*
 * GridView that, while hasScrollBar is true, measures itself at the full height of its rows
 * instead of the height its parent offers, so it can sit inside a scrolling container and show
 * every item without scrolling itself.
 */
package com.dalvebex.hgzy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GridViewForScrollView extends GridView {

    /**
     * 是否有滚动条
     */
    public boolean hasScrollBar = true;
    
    public GridViewForScrollView(Context context) {
        this(context, null);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (hasScrollBar) {
            // 不需要滚动条，将高度设为最大
            int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
            // Integer.MAX_VALUE >> 2 is the largest size that the 30-bit size field of a
            // MeasureSpec can hold, so AT_MOST with it lets the grid take as much height as its
            // content needs.
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
