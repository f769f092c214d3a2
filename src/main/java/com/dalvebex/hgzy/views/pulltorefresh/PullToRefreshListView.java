/*
 * Pull-to-refresh wrapper around a TouchListView; it allows pull down at the list top and pull up
 * at its bottom, and can switch the list to full-content height.
 */
package com.dalvebex.hgzy.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvebex.hgzy.views.pulltorefresh.internal.PullToRefreshBase;

/**
 * @description: 可下拉刷新、上拉加载更多的列表
 *
 */
public class PullToRefreshListView extends PullToRefreshBase<TouchListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected TouchListView createRefreshableView(Context context, AttributeSet attrs) {
        // The inner list gets only the context, so XML attributes of this widget are not applied
        // to it.
        return new TouchListView(context);
    }

    /**
     * 设置列表是否展开为全部内容的高度（放在可滚动的父控件里时为true）
     */
    public void setHasScrollBar(boolean hasScrollBar) {
        // Writes the package-private flag directly, then requests layout because the flag is read
        // only in TouchListView.onMeasure.
        getRefreshableView().hasScrollBar = hasScrollBar;
        getRefreshableView().requestLayout();
    }

    @Override
    protected boolean isReadyForPullDown() {
        return isFirstItemVisible(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullUp() {
        return isLastItemVisible(getRefreshableView());
    }
}
