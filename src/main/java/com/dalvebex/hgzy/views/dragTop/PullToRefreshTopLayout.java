/*
 * Uses a DragTopLayout as the refreshable view of PullToRefreshBase, allowing pull-down only when
 * the top is fully open and drag mode is on, and never pull-up.
 */
package com.dalvebex.hgzy.views.dragTop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalvebex.hgzy.views.pulltorefresh.internal.PullToRefreshBase;

/**
 * @description: 可下拉刷新的DragTopLayout。布局里写在本控件内的子View放进DragTopLayout，
 * 顶部完全展开且内容在顶部时下拉刷新
 *
 */
public class PullToRefreshTopLayout extends PullToRefreshBase<DragTopLayout> {

    public PullToRefreshTopLayout(Context context) {
        super(context);
    }

    public PullToRefreshTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected DragTopLayout createRefreshableView(Context context, AttributeSet attrs) {
        // DragTopLayout读取写在本控件上的dtl属性，id留给本控件
        DragTopLayout dragTopLayout = new DragTopLayout(context, attrs);
        // Built from the same attrs, the inner layout would otherwise take this control's id as
        // well.
        dragTopLayout.setId(View.NO_ID);
        return dragTopLayout;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return getRefreshableView().isFullyOpen() && getRefreshableView().isTouchMode();
    }

    @Override
    protected boolean isReadyForPullUp() {
        return false;
    }
}
