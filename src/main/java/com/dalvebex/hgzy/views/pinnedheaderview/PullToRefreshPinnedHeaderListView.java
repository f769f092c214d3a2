/*
 * Pull-to-refresh wrapper around a PinnedHeaderListView; pulling down starts at the list top and
 * pulling up at its bottom, using the list checks in PullToRefreshBase.
 */
package com.dalvebex.hgzy.views.pinnedheaderview;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvebex.hgzy.views.pulltorefresh.internal.PullToRefreshBase;

/**
 * @description: 可下拉刷新的固定头部列表
 *
 */
public class PullToRefreshPinnedHeaderListView extends PullToRefreshBase<PinnedHeaderListView> {

    public PullToRefreshPinnedHeaderListView(Context context) {
        super(context);
    }

    public PullToRefreshPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PinnedHeaderListView createRefreshableView(Context context, AttributeSet attrs) {
        // attrs is not passed on, so XML attributes given to this widget do not reach the inner
        // list.
        return new PinnedHeaderListView(context);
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
