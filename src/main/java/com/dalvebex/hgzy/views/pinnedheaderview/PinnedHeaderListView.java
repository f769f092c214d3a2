/*
 * Draws a pinned header over the top rows of a list whose adapter is a DefaultPinnedHeaderAdapter.
 * setAdapter inflates the header once from the adapter's layout. On every dispatchDraw the header
 * is refilled from the first visible data row, measured to the padded width and drawn after the
 * rows, so it covers them. With any other adapter the header view is null and nothing extra is
 * drawn.
 */
package com.dalvebex.hgzy.views.pinnedheaderview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * @description: 顶部固定显示当前分组头部的列表，适配器为DefaultPinnedHeaderAdapter时生效
 *
 */
public class PinnedHeaderListView extends ListView {

    /**
     * Set together with mHeaderView in setAdapter; both are null or both are set, so the null
     * check on mHeaderView also guards this field.
     */
    private DefaultPinnedHeaderAdapter<?> mPinnedAdapter;
    private View mHeaderView;
    private boolean mHeaderVisible;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof DefaultPinnedHeaderAdapter) {
            mPinnedAdapter = (DefaultPinnedHeaderAdapter<?>) adapter;
            // The list is passed as parent only to get layout params; with attachToRoot false the
            // header never becomes a real child and is drawn by hand in dispatchDraw.
            mHeaderView = LayoutInflater.from(getContext()).inflate(mPinnedAdapter.getPinnedHeaderLayout(), this, false);
        } else {
            mPinnedAdapter = null;
            mHeaderView = null;
        }
        requestLayout();
    }

    /**
     * 用第一个可见行刷新头部并重新测量摆放
     */
    private void configureHeaderView() {
        mHeaderVisible = false;
        // getWidth() is 0 before the first layout pass, so the header cannot be measured yet.
        if (mHeaderView == null || getWidth() == 0) {
            return;
        }
        // Subtracting the list's header views turns the first visible position into an adapter
        // row; e.g. with one header view and first visible 3, row 2 is used. A negative result
        // means a list header view is on top, so no pinned header is shown.
        int position = getFirstVisiblePosition() - getHeaderViewsCount();
        if (position < 0 || position >= mPinnedAdapter.getCount()) {
            return;
        }
        mPinnedAdapter.refreshPinnedHeaderView(mHeaderView, position, 255);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The width is fixed to the padded width while the height is unspecified, so the header
        // takes its own content height.
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderView.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width,
                getPaddingTop() + mHeaderView.getMeasuredHeight());
        mHeaderVisible = true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rows are drawn first so the header drawn afterwards sits on top of them.
        super.dispatchDraw(canvas);
        // 每次滚动都会重绘，此时按第一个可见行更新头部
        configureHeaderView();
        if (mHeaderVisible) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }
}
