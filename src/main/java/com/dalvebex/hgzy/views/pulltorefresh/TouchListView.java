/*
 * ListView used inside PullToRefreshListView; when hasScrollBar is set it measures itself at the
 * full height of all its rows instead of the height its parent offers.
 */
package com.dalvebex.hgzy.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * @description: 下拉刷新里的列表
 *
 */
public class TouchListView extends ListView {

    /**
     * 为true时列表展开为全部内容的高度，自己不滚动（放在可滚动的父控件里时使用），
     * 与GridViewForScrollView的hasScrollBar相同
     */
    boolean hasScrollBar;

    public TouchListView(Context context) {
        super(context);
    }

    public TouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (hasScrollBar) {
            // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, whose top two
            // bits hold the mode. With AT_MOST, ListView measures every row and reports their
            // total height.
            int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
