/*
 * Base for the header and footer. It keeps the current State, calls the subclass's onStateChanged
 * only when the state really changes, and reports its measured height as the distance
 * PullToRefreshBase scrolls to reveal it.
 */
package com.dalvebex.hgzy.views.pulltorefresh.internal;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * @description: 下拉刷新的头部和上拉加载的底部的基类，按状态切换显示
 *
 */
public abstract class PullLoadingLayout extends FrameLayout {

    /**
     * 刷新状态
     */
    public enum State {
        /** 初始状态 */
        RESET,
        /** 拉动中，未到达刷新距离 */
        PULL_TO_REFRESH,
        /** 已到达刷新距离，松开即刷新 */
        RELEASE_TO_REFRESH,
        /** 正在刷新 */
        REFRESHING,
        /** 没有更多数据 */
        NO_MORE_DATA
    }

    private State mState = State.RESET;

    public PullLoadingLayout(Context context) {
        super(context);
    }

    public void setState(State state) {
        // Repeated calls with the same state, as happen on every move of a drag, do not redraw the
        // hint.
        if (mState != state) {
            mState = state;
            onStateChanged(state);
        }
    }

    public State getState() {
        return mState;
    }

    /**
     * 设置最后更新的时间文本，底部没有时间，默认什么都不做
     */
    public void setLastUpdatedLabel(CharSequence label) {
    }

    /**
     * @return 内容的高度，还没有测量时为0
     */
    public int getContentSize() {
        // PullToRefreshBase uses this for its hiding padding and its pull threshold; a 0 result
        // makes the threshold fall back to the default distance.
        return getMeasuredHeight();
    }

    protected abstract void onStateChanged(State state);
}
