/*
 * Places a top view at the top and slides a content view vertically between getMinTop (collapsed)
 * and getMaxTop (just below the top view). contentTop is the single position state: onLayout
 * resets it from isOpen unless a drag or settle is running, moveContentTo shifts it with
 * offsetTopAndBottom, and settle animates it to the nearer end. onInterceptTouchEvent claims a
 * gesture once it passes touch slop in a direction canDrag allows, and onTouchEvent then drags and
 * settles on release. Both views are looked up lazily by findViews, which must succeed before
 * layout, touch or isFullyOpen use them.
 */
package com.dalvebex.hgzy.views.dragTop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.dalvebex.hgzy.R;

/**
 * @description: 上面是顶部View，下面是可拖动的内容View。向上拖内容收起顶部（留下collapseOffset的高度），
 * 向下拖展开顶部，松手后停在最近的一端。内容里的列表不在顶部时应调用setTouchMode(false)，
 * 让列表自己滚动。
 *
 */
public class DragTopLayout extends FrameLayout {

    private static final int SETTLE_DURATION = 200;

    /**
     * Content top when collapsed; getMinTop caps it at getMaxTop.
     */
    private int collapseOffset;
    private boolean isOpen = true;
    private int topViewId;
    private int dragContentViewId;

    private View topView;
    private View dragContentView;
    /**
     * -1 until the first layout; the touch handlers ignore events while it is negative.
     */
    private int contentTop = -1;

    /** 为true时拖动内容View会收起或展开顶部 */
    private boolean touchMode = true;
    private boolean isDragging;
    private float lastY;
    private int touchSlop;
    private ValueAnimator settleAnimator;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragTopLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragTopLayout, defStyle, 0);
        collapseOffset = a.getDimensionPixelSize(R.styleable.DragTopLayout_dtlCollapseOffset, 0);
        isOpen = a.getBoolean(R.styleable.DragTopLayout_dtlOpen, true);
        topViewId = a.getResourceId(R.styleable.DragTopLayout_dtlTopView, 0);
        dragContentViewId = a.getResourceId(R.styleable.DragTopLayout_dtlDragContentView, 0);
        a.recycle();
    }

    /**
     * 设置拖动内容View时是否收起或展开顶部
     */
    public void setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
    }

    boolean isTouchMode() {
        return touchMode;
    }

    /**
     * @return 顶部是否完全展开
     */
    boolean isFullyOpen() {
        // Until the views are found and laid out, the top counts as fully open.
        return !findViews() || contentTop < 0 || contentTop >= getMaxTop();
    }

    /**
     * 找到顶部View和内容View：有属性指定时按id找，否则是第一个和第二个子View
     */
    private boolean findViews() {
        // Results are cached: once both views are found they are not looked up again, even if
        // children change.
        if (topView == null || dragContentView == null) {
            topView = topViewId != 0 ? findViewById(topViewId) : getChildAt(0);
            dragContentView = dragContentViewId != 0 ? findViewById(dragContentViewId) : getChildAt(1);
        }
        return topView != null && dragContentView != null;
    }

    private int getMinTop() {
        // An offset larger than the top view is capped, e.g. 300 with a max of 200 gives 200, so
        // nothing can collapse.
        return Math.min(collapseOffset, getMaxTop());
    }

    private int getMaxTop() {
        return getPaddingTop() + topView.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!findViews()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Both children get exactly the inner width.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        topView.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, topView.getLayoutParams().height));

        int height;
        // With an unspecified height the content wraps, and the total is max top plus content
        // height plus bottom padding.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            dragContentView.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = getMaxTop() + dragContentView.getMeasuredHeight() + getPaddingBottom();
        } else {
            // 收起时内容View填满顶部留下的部分以下
            height = MeasureSpec.getSize(heightMeasureSpec);
            // Sized for the collapsed position, e.g. 1000 px height, min top 100 and no padding
            // gives 900, so when open the content extends past the bottom.
            int contentHeight = Math.max(0, height - getMinTop() - getPaddingBottom());
            dragContentView.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!findViews()) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int l = getPaddingLeft();
        topView.layout(l, getPaddingTop(), l + topView.getMeasuredWidth(), getMaxTop());
        // Resetting contentTop during a drag or settle would snap the content on any relayout.
        if (!isDragging && (settleAnimator == null || !settleAnimator.isRunning())) {
            contentTop = isOpen ? getMaxTop() : getMinTop();
        }
        dragContentView.layout(l, contentTop, l + dragContentView.getMeasuredWidth(),
                contentTop + dragContentView.getMeasuredHeight());
    }

    private void moveContentTo(int top) {
        top = Math.max(getMinTop(), Math.min(getMaxTop(), top));
        // Moves the laid-out view without a new layout pass; contentTop must mirror that position.
        dragContentView.offsetTopAndBottom(top - contentTop);
        contentTop = top;
        invalidate();
    }

    /**
     * 松手后停到最近的一端
     */
    private void settle() {
        // Picks the nearer end, e.g. min 100, max 500, contentTop 350: 250 > 200, so it opens.
        final int target = contentTop - getMinTop() > (getMaxTop() - getMinTop()) / 2 ? getMaxTop() : getMinTop();
        if (settleAnimator != null) {
            // Cancels a running animator so two do not move the content at once.
            settleAnimator.cancel();
        }
        settleAnimator = ValueAnimator.ofInt(contentTop, target);
        settleAnimator.setDuration(SETTLE_DURATION);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveContentTo((Integer) animation.getAnimatedValue());
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isOpen = target == getMaxTop();
            }
        });
        // Set before the animation so a layout pass meanwhile or afterward uses the target end.
        isOpen = target == getMaxTop();
        settleAnimator.start();
    }

    /**
     * @return 按这个方向拖动能否移动内容View
     */
    private boolean canDrag(float dy) {
        // Positive dy (downward) opens and needs room below max; negative collapses and needs room
        // above min.
        return (dy > 0 && contentTop < getMaxTop()) || (dy < 0 && contentTop > getMinTop());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchMode || !findViews() || contentTop < 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // Only past slop and in an allowed direction, so children keep taps and small
                // moves; resetting lastY stops the slop distance from becoming a jump.
                if (Math.abs(dy) > touchSlop && canDrag(dy)) {
                    isDragging = true;
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
            default:
                break;
        }
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchMode || !findViews() || contentTop < 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Returning true on down keeps the rest of the gesture here when no child consumed
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // Covers gestures that reach here without passing through interception.
                if (!isDragging && Math.abs(dy) > touchSlop && canDrag(dy)) {
                    isDragging = true;
                }
                if (isDragging) {
                    lastY = ev.getY();
                    moveContentTo(contentTop + (int) dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release without a drag leaves the content where it is.
                if (isDragging) {
                    isDragging = false;
                    settle();
                }
                return true;
            default:
                return true;
        }
    }
}
