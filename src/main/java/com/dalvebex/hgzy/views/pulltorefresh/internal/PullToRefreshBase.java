/*
 * Stacks a header, a scrollable child and a footer vertically and hides the header and footer with
 * negative top and bottom padding sized in onMeasure. It reveals them by scrolling this whole
 * layout: a negative scrollY shows the header and a positive one shows the footer.
 * onInterceptTouchEvent takes over a gesture once checkPullMode picks a direction. onTouchEvent
 * then moves the layout at half the finger speed, and finishPull decides on release whether to
 * start refreshing, start loading or snap back. Callers must call onPullDownRefreshComplete or
 * onPullUpRefreshComplete when their work ends to collapse the layout.
 */
package com.dalvebex.hgzy.views.pulltorefresh.internal;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * @description: 下拉刷新、上拉加载更多的基类。头部在上、可刷新的View在中间、底部在下，
 * 头部和底部用负的padding藏起来，拉动时滚动整个控件把它们露出来。
 * 拉过头部（或底部）的高度再松开即回调刷新监听。
 *
 * @param <T> 可刷新的View
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 刷新监听。只关心下拉刷新的调用方可以只实现 {@link #onRefresh(PullToRefreshBase)}。
     */
    public interface OnRefreshListener<V extends View> {

        /**
         * 下拉刷新，默认转给 {@link #onRefresh(PullToRefreshBase)}
         */
        default void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
            // A listener that implements only onRefresh still receives pull-down refreshes;
            // pull-up has no such fallback.
            onRefresh(refreshView);
        }

        /**
         * 上拉加载更多
         */
        default void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
        }

        /**
         * 刷新
         */
        default void onRefresh(PullToRefreshBase<V> refreshView) {
        }
    }

    /** 回弹动画时长 */
    private static final int SCROLL_DURATION = 200;
    /** 每帧间隔 */
    private static final int FRAME_DELAY = 16;
    /** 拉动的阻尼：手指移动2个像素控件移动1个像素 */
    private static final float OFFSET_RADIO = 2.0f;
    /** 头部还没测量出高度时使用的刷新距离 */
    private static final int DEFAULT_PULL_DISTANCE_DIP = 60;

    /**
     * Direction of the current drag; it is chosen by checkPullMode and cleared on down, up and
     * cancel.
     */
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private OnRefreshListener<T> mRefreshListener;
    private PullLoadingLayout mHeaderLayout;
    private PullLoadingLayout mFooterLayout;
    private T mRefreshableView;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    /**
     * While false, pullFooterLayout leaves the footer state alone, so it never reaches
     * RELEASE_TO_REFRESH and a release does not call startLoading.
     */
    private boolean mHasMoreData = true;
    /**
     * Measured header and footer heights; they are also the scroll offsets that keep each one
     * fully shown while refreshing or loading. Both are 0 until the first measure.
     */
    private int mHeaderHeight;
    private int mFooterHeight;
    private int mTouchSlop;
    private int mDefaultPullDistance;
    private float mLastMotionY;
    private int mPullMode = PULL_NONE;
    /**
     * At most one animation is pending; stopSmoothScroll cancels it before any new scroll.
     */
    private SmoothScrollRunnable mSmoothScrollRunnable;
    /** 初始化完成后，布局文件里的子View交给可刷新的View */
    private boolean mInited;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60dp converted to pixels and rounded; at density 3.0 this is 180 + 0.5 = 180.5,
        // truncated to 180.
        mDefaultPullDistance = (int) (DEFAULT_PULL_DISTANCE_DIP * context.getResources().getDisplayMetrics().density + 0.5f);

        mHeaderLayout = new HeaderLoadingLayout(context);
        mFooterLayout = new FooterLoadingLayout(context);
        mRefreshableView = createRefreshableView(context, attrs);

        // The wrapper gets height 0 with weight 1, so it takes whatever height remains between the
        // header and the footer.
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // mInited is still false, so the header, wrapper and footer become direct children in that
        // order.
        super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(wrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // From here on, addView routes children such as those declared inside this view in XML
        // into the refreshable view, when that view is a plain ViewGroup.
        mInited = true;
    }

    /**
     * 创建可刷新的View
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * @return 可刷新的View是否已在顶部，可以下拉刷新
     */
    protected abstract boolean isReadyForPullDown();

    /**
     * @return 可刷新的View是否已在底部，可以上拉加载
     */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    /**
     * 设置是否可以下拉刷新
     */
    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
    }

    /**
     * 设置是否可以上拉加载更多
     */
    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    /**
     * @return 是否正在下拉刷新
     */
    public boolean isPullRefreshing() {
        return mHeaderLayout.getState() == PullLoadingLayout.State.REFRESHING;
    }

    /**
     * @return 是否正在上拉加载
     */
    private boolean isPullLoading() {
        return mFooterLayout.getState() == PullLoadingLayout.State.REFRESHING;
    }

    /**
     * 设置是否还有更多数据。没有时底部显示没有更多，上拉不再回调；下拉刷新开始时恢复为有。
     */
    public void setHasMoreData(boolean hasMoreData) {
        // During a running load only the flag is stored; onPullUpRefreshComplete applies it to the
        // footer when the load ends.
        mHasMoreData = hasMoreData;
        if (!isPullLoading()) {
            mFooterLayout.setState(hasMoreData ? PullLoadingLayout.State.RESET : PullLoadingLayout.State.NO_MORE_DATA);
        }
    }

    /**
     * 设置最后更新的时间文本
     */
    public void setLastUpdatedLabel(CharSequence label) {
        mHeaderLayout.setLastUpdatedLabel(label);
    }

    /**
     * @return 头部，可设置最后更新的时间文本
     */
    public PullLoadingLayout getLoadingLayoutProxy() {
        return mHeaderLayout;
    }

    /**
     * 下拉刷新结束，收起头部
     */
    public void onPullDownRefreshComplete() {
        // Does nothing unless a refresh is running, so a second call has no effect.
        if (isPullRefreshing()) {
            mHeaderLayout.setState(PullLoadingLayout.State.RESET);
            smoothScrollTo(0);
        }
    }

    /**
     * 上拉加载结束，收起底部
     */
    public void onPullUpRefreshComplete() {
        if (isPullLoading()) {
            mFooterLayout.setState(mHasMoreData ? PullLoadingLayout.State.RESET : PullLoadingLayout.State.NO_MORE_DATA);
            smoothScrollTo(0);
        }
    }

    /**
     * 刷新结束（下拉和上拉都结束）
     */
    public void onRefreshComplete() {
        onPullDownRefreshComplete();
        onPullUpRefreshComplete();
    }

    /**
     * 不用手指拉动，直接开始下拉刷新并回调监听
     *
     * @param smoothScroll 是否以动画露出头部
     * @param delayMillis 延迟多少毫秒开始
     */
    public void doPullRefreshing(final boolean smoothScroll, long delayMillis) {
        // The check runs when the delay ends, not at call time, so a refresh or load started in
        // between makes this call do nothing.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPullRefreshEnabled && !isPullRefreshing() && !isPullLoading()) {
                    startRefreshing(smoothScroll);
                }
            }
        }, delayMillis);
    }

    private void startRefreshing(boolean smoothScroll) {
        mHeaderLayout.setState(PullLoadingLayout.State.REFRESHING);
        // 重新刷新后又可以加载更多
        setHasMoreData(true);
        if (smoothScroll) {
            // Scrolls by the header height so the header stays fully shown during the refresh; if
            // the header has not been measured yet, mHeaderHeight is 0 and nothing is revealed.
            smoothScrollTo(-mHeaderHeight);
        } else {
            scrollTo(0, -mHeaderHeight);
        }
        if (mRefreshListener != null) {
            // Called after the state change, so isPullRefreshing() is already true inside the
            // listener.
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    private void startLoading() {
        mFooterLayout.setState(PullLoadingLayout.State.REFRESHING);
        // Keeps the footer fully shown while loading.
        smoothScrollTo(mFooterHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // 布局文件里写在本控件内的子View放进可刷新的View里
        if (mInited && mRefreshableView instanceof ViewGroup && !(mRefreshableView instanceof AdapterView)) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            // Before init finishes, or when the refreshable view is an AdapterView (which throws
            // on addView), children are added to this layout itself.
            super.addView(child, index, params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures the header and footer with WRAP_CONTENT so their heights are
        // known.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int headerHeight = mHeaderLayout.getContentSize();
        int footerHeight = mFooterLayout.getContentSize();
        if (headerHeight != mHeaderHeight || footerHeight != mFooterHeight) {
            // 用负的padding把头部和底部藏到控件外面
            mHeaderHeight = headerHeight;
            mFooterHeight = footerHeight;
            // Negative padding equal to each height pushes the header above the visible area and
            // the footer below it; e.g. a 150px header gives top padding -150. Measuring again is
            // needed because the padding changed the space left for the content. This runs only
            // when a height changes.
            setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), -footerHeight);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mSmoothScrollRunnable != null) {
            // Drops a pending animation frame so it does not run after the view leaves the window.
            removeCallbacks(mSmoothScrollRunnable);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With both pulls disabled, every event goes to the child.
        if (!mPullRefreshEnabled && !mPullLoadEnabled) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The gesture ends here, so the mode is cleared and the child keeps the up or cancel
            // event.
            mPullMode = PULL_NONE;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mPullMode != PULL_NONE) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = event.getY();
                mPullMode = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - mLastMotionY;
                // Moves within the touch slop count as taps or jitter; only a larger move decides
                // a direction.
                if (Math.abs(deltaY) > mTouchSlop) {
                    mPullMode = checkPullMode(deltaY);
                    if (mPullMode != PULL_NONE) {
                        // Resetting the start point keeps the slop distance out of the pull, so
                        // the layout does not jump on takeover.
                        mLastMotionY = event.getY();
                    }
                }
                break;
            default:
                break;
        }
        return mPullMode != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mPullRefreshEnabled && !mPullLoadEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 子View没有消费按下事件时由本控件接收后续事件
                mLastMotionY = event.getY();
                mPullMode = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - mLastMotionY;
                if (mPullMode == PULL_NONE) {
                    if (Math.abs(deltaY) <= mTouchSlop) {
                        return true;
                    }
                    mPullMode = checkPullMode(deltaY);
                }
                // Updated on every move so each step scrolls by only the new distance.
                mLastMotionY = event.getY();
                if (mPullMode == PULL_DOWN) {
                    // Halved by OFFSET_RADIO: a 40px finger move scrolls the layout 20px.
                    pullHeaderLayout(deltaY / OFFSET_RADIO);
                } else if (mPullMode == PULL_UP) {
                    pullFooterLayout(deltaY / OFFSET_RADIO);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // finishPull runs before the mode is cleared because it branches on mPullMode.
                finishPull();
                mPullMode = PULL_NONE;
                return true;
            default:
                return true;
        }
    }

    private int checkPullMode(float deltaY) {
        // 头部或底部已露出时继续拉动它
        if (getScrollY() < 0) {
            return PULL_DOWN;
        }
        if (getScrollY() > 0) {
            return PULL_UP;
        }
        // With nothing revealed, a downward move (positive delta) pulls the header only if refresh
        // is enabled, no load is running and the child is at its top. An upward move mirrors this
        // for the footer.
        if (deltaY > 0 && mPullRefreshEnabled && !isPullLoading() && isReadyForPullDown()) {
            return PULL_DOWN;
        }
        if (deltaY < 0 && mPullLoadEnabled && !isPullRefreshing() && isReadyForPullUp()) {
            return PULL_UP;
        }
        return PULL_NONE;
    }

    private int getPullDownDistance() {
        // Falls back to the default distance while the header is still unmeasured.
        return mHeaderHeight > 0 ? mHeaderHeight : mDefaultPullDistance;
    }

    private int getPullUpDistance() {
        return mFooterHeight > 0 ? mFooterHeight : mDefaultPullDistance;
    }

    private void pullHeaderLayout(float delta) {
        // A downward finger move (positive delta) lowers scrollY, and Math.min clamps it at 0 so a
        // header drag cannot reveal the footer; e.g. scrollY -50 with delta 20 gives -70.
        int scrollY = (int) Math.min(0, getScrollY() - delta);
        stopSmoothScroll();
        scrollTo(0, scrollY);
        if (!isPullRefreshing()) {
            // Passing the header height switches to RELEASE_TO_REFRESH; e.g. with a 150px header,
            // scrollY -160 means release. During a refresh the state stays REFRESHING.
            mHeaderLayout.setState(-scrollY > getPullDownDistance()
                    ? PullLoadingLayout.State.RELEASE_TO_REFRESH : PullLoadingLayout.State.PULL_TO_REFRESH);
        }
    }

    private void pullFooterLayout(float delta) {
        // This mirrors the header drag: Math.max keeps scrollY at 0 or above, so a footer drag
        // cannot reveal the header.
        int scrollY = (int) Math.max(0, getScrollY() - delta);
        stopSmoothScroll();
        scrollTo(0, scrollY);
        // No state change when there is no more data or a load is running, so NO_MORE_DATA and
        // REFRESHING survive the drag.
        if (mHasMoreData && !isPullLoading()) {
            mFooterLayout.setState(scrollY > getPullUpDistance()
                    ? PullLoadingLayout.State.RELEASE_TO_REFRESH : PullLoadingLayout.State.PULL_TO_REFRESH);
        }
    }

    /**
     * 松开手指：拉过刷新距离就开始刷新，否则收回
     */
    private void finishPull() {
        if (mPullMode == PULL_DOWN) {
            // RELEASE_TO_REFRESH is only set while not refreshing, so reaching it means a new
            // refresh should start.
            if (mHeaderLayout.getState() == PullLoadingLayout.State.RELEASE_TO_REFRESH) {
                startRefreshing(true);
            } else if (isPullRefreshing()) {
                // A refresh in progress returns the header to fully shown instead of collapsing
                // it.
                smoothScrollTo(-mHeaderHeight);
            } else {
                mHeaderLayout.setState(PullLoadingLayout.State.RESET);
                smoothScrollTo(0);
            }
        } else if (mPullMode == PULL_UP) {
            if (mFooterLayout.getState() == PullLoadingLayout.State.RELEASE_TO_REFRESH) {
                startLoading();
            } else if (isPullLoading()) {
                smoothScrollTo(mFooterHeight);
            } else {
                // With no more data the footer keeps NO_MORE_DATA and only scrolls back.
                if (mHasMoreData) {
                    mFooterLayout.setState(PullLoadingLayout.State.RESET);
                }
                smoothScrollTo(0);
            }
        }
    }

    private void stopSmoothScroll() {
        if (mSmoothScrollRunnable != null) {
            removeCallbacks(mSmoothScrollRunnable);
            mSmoothScrollRunnable = null;
        }
    }

    private void smoothScrollTo(int scrollY) {
        stopSmoothScroll();
        // No animation is posted when the layout is already at the target, so
        // mSmoothScrollRunnable stays null.
        if (getScrollY() != scrollY) {
            mSmoothScrollRunnable = new SmoothScrollRunnable(getScrollY(), scrollY);
            postDelayed(mSmoothScrollRunnable, FRAME_DELAY);
        }
    }

    /**
     * 逐帧滚动到目标位置
     */
    private class SmoothScrollRunnable implements Runnable {
        private final int mFrom;
        private final int mTo;
        /**
         * -1 marks an animation that has not started yet; the first run records its start time.
         */
        private long mStartTime = -1;

        SmoothScrollRunnable(int from, int to) {
            mFrom = from;
            mTo = to;
        }

        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            if (mStartTime == -1) {
                mStartTime = now;
            }
            // The first frame counts as one FRAME_DELAY in, so it already moves. Example: from
            // -150 to 0, the first run gives 16/200 = 0.08 and scrollY -150 + 12 = -138. Progress
            // is capped at 1 after 200ms, so the last step lands exactly on mTo.
            float progress = Math.min(1f, (now - mStartTime + FRAME_DELAY) / (float) SCROLL_DURATION);
            scrollTo(0, mFrom + Math.round((mTo - mFrom) * progress));
            if (progress < 1f) {
                postDelayed(this, FRAME_DELAY);
            } else {
                // Clearing the field lets stopSmoothScroll skip a finished animation.
                mSmoothScrollRunnable = null;
            }
        }
    }

    /**
     * @return 列表是否已在顶部
     */
    protected static boolean isFirstItemVisible(AbsListView listView) {
        Adapter adapter = listView.getAdapter();
        // A null or empty adapter, or a list with no children yet, counts as at the top, so an
        // empty list can still be pulled down.
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        // The first row must be position 0 and its top must not be scrolled above the top padding.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    /**
     * @return 列表是否已在底部
     */
    protected static boolean isLastItemVisible(AbsListView listView) {
        Adapter adapter = listView.getAdapter();
        // An empty list also counts as at the bottom.
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int lastVisible = listView.getLastVisiblePosition();
        // The last adapter item must be on screen. getChildAt takes an index among visible
        // children, hence the subtraction; e.g. first visible 10 and last 14 gives child 4, whose
        // bottom must lie inside the bottom padding.
        if (lastVisible >= adapter.getCount() - 1) {
            View lastChild = listView.getChildAt(lastVisible - listView.getFirstVisiblePosition());
            return lastChild != null && lastChild.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
        }
        return false;
    }
}
