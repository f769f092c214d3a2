/*
 * Lays out a floating menu whose first child is a toggle button pinned to one corner of the view.
 * The other children sit on a quarter circle of radius mRadius around the button's centre, and the
 * arc opens toward the inside of the view. onLayout places the children and wires their click
 * listeners. toggleMenu flips mIsOpen and animates each item between the button centre and its arc
 * slot, so it relies on a completed layout. An item click reports the item and its 1-based index
 * to the listener and then toggles the menu.
 */
package com.dalvebex.hgzy.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.hgzy.R;

/**
 * @description: 弧形展开的悬浮菜单。第一个子View是主按钮，点击展开或收起，
 * 其余子View是菜单项，展开时排在以主按钮为圆心的四分之一圆弧上
 *
 */
public class XCArcMenuView extends ViewGroup {

    /** 主按钮的位置，与属性position的取值对应 */
    private static final int POS_LEFT_TOP = 0;
    private static final int POS_LEFT_BOTTOM = 1;
    private static final int POS_RIGHT_TOP = 2;
    private static final int POS_RIGHT_BOTTOM = 3;

    /** 点击时展开或收起的动画时长 */
    private static final int TOGGLE_DURATION = 300;

    /**
     * Corner of the main button: position attribute values 0 to 3 map to the POS_ constants, and
     * the default is bottom right.
     */
    private int mPosition = POS_RIGHT_BOTTOM;
    /**
     * Pixel distance from the button centre to each item centre, read from the radius2 attribute.
     */
    private int mRadius;
    /**
     * Open state, flipped by toggleMenu and read in onLayout to set each item's visibility.
     */
    private boolean mIsOpen;

    private OnMenuItemClickListener mMenuItemClickListener;

    public XCArcMenuView(Context context) {
        this(context, null);
    }

    public XCArcMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCArcMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XCArcMenuView, defStyle, 0);
        mPosition = a.getInt(R.styleable.XCArcMenuView_position, POS_RIGHT_BOTTOM);
        // The default radius is 100 dp converted to pixels with rounding, e.g. 250 px at density
        // 2.5.
        mRadius = a.getDimensionPixelSize(R.styleable.XCArcMenuView_radius2,
                (int) (100 * getResources().getDisplayMetrics().density + 0.5f));
        a.recycle();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * @return 菜单是否已展开
     */
    public boolean isOpen() {
        return mIsOpen;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int maxChild = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Both the width and the height of every child count, the button included, so the
            // largest side of any child sets the margin.
            maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        // 需要能放下圆弧上的菜单项
        int size = mRadius + maxChild * 3 / 2;
        // A radius of 200 and a largest child of 60 give 290 px. resolveSize then clamps this to
        // the parent's limit, and width and height use the same value.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    private boolean isLeft() {
        // POS_LEFT_TOP and POS_LEFT_BOTTOM put the button against the left edge; the other two put
        // it against the right edge.
        return mPosition == POS_LEFT_TOP || mPosition == POS_LEFT_BOTTOM;
    }

    private boolean isTop() {
        return mPosition == POS_LEFT_TOP || mPosition == POS_RIGHT_TOP;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View button = getChildAt(0);
        int bw = button.getMeasuredWidth();
        int bh = button.getMeasuredHeight();
        // Coordinates are relative to this view, so the far edges are r - l and b - t, e.g. a 300
        // px wide view with a 60 px button gives bl = 240 on the right.
        int bl = isLeft() ? 0 : r - l - bw;
        int bt = isTop() ? 0 : b - t - bh;
        button.layout(bl, bt, bl + bw, bt + bh);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMenu(TOGGLE_DURATION);
            }
        });

        int centerX = bl + bw / 2;
        int centerY = bt + bh / 2;
        int count = getChildCount() - 1;
        for (int i = 0; i < count; i++) {
            final View item = getChildAt(i + 1);
            // pos is copied into a final local so the listener reports the 1-based child index.
            final int pos = i + 1;
            // 菜单项从水平到竖直均匀排在圆弧上，只有一项时在45度
            double angle = count == 1 ? Math.PI / 4 : Math.PI / 2 * i / (count - 1);
            // Three items get 0, 45 and 90 degrees; at radius 200 the middle item gets dx = dy =
            // 141 after truncation.
            int dx = (int) (mRadius * Math.cos(angle));
            int dy = (int) (mRadius * Math.sin(angle));
            // Offsets are added when the button is on the left or top and subtracted otherwise, so
            // the arc always opens toward the view's interior.
            int cx = isLeft() ? centerX + dx : centerX - dx;
            int cy = isTop() ? centerY + dy : centerY - dy;
            int iw = item.getMeasuredWidth();
            int ih = item.getMeasuredHeight();
            // Each item is centred on (cx, cy) at its measured size.
            item.layout(cx - iw / 2, cy - ih / 2, cx - iw / 2 + iw, cy - ih / 2 + ih);
            // Visibility is re-applied from mIsOpen, so a relayout keeps the current open or
            // closed state.
            item.setVisibility(mIsOpen ? View.VISIBLE : View.GONE);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMenuItemClickListener != null) {
                        mMenuItemClickListener.onClick(item, pos);
                    }
                    // Any item click toggles the menu after the listener is notified.
                    toggleMenu(TOGGLE_DURATION);
                }
            });
        }
    }

    /**
     * 展开或收起菜单
     *
     * @param duration 动画时长，0表示不要动画
     */
    public void toggleMenu(int duration) {
        // The flag flips first, so isOpen reports the new state even when there are no children to
        // animate.
        mIsOpen = !mIsOpen;
        if (getChildCount() == 0) {
            return;
        }
        View button = getChildAt(0);
        // Centres come from layout bounds, which ignore translation, so the toButton offsets move
        // an item from its arc slot exactly onto the button centre.
        float centerX = (button.getLeft() + button.getRight()) / 2f;
        float centerY = (button.getTop() + button.getBottom()) / 2f;
        for (int i = 1; i < getChildCount(); i++) {
            final View item = getChildAt(i);
            // 收起时菜单项缩回主按钮处
            float toButtonX = centerX - (item.getLeft() + item.getRight()) / 2f;
            float toButtonY = centerY - (item.getTop() + item.getBottom()) / 2f;
            // Cancelling a running animation lets a quick second toggle start from the item's
            // current values.
            item.animate().cancel();
            if (mIsOpen) {
                item.setVisibility(View.VISIBLE);
                if (duration <= 0) {
                    item.setTranslationX(0);
                    item.setTranslationY(0);
                    item.setAlpha(1f);
                } else {
                    // Opening starts each item at the button centre, fully transparent, and
                    // animates it out to its slot; setListener(null) drops a close listener left
                    // from an earlier run.
                    item.setTranslationX(toButtonX);
                    item.setTranslationY(toButtonY);
                    item.setAlpha(0f);
                    item.animate().translationX(0).translationY(0).alpha(1f).setDuration(duration).setListener(null);
                }
            } else {
                // With a duration of 0 or less, items are hidden at once without animation.
                if (duration <= 0) {
                    item.setVisibility(View.GONE);
                } else {
                    item.animate().translationX(toButtonX).translationY(toButtonY).alpha(0f).setDuration(duration)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // mIsOpen is checked again because the menu may have been
                                    // reopened before this end callback runs; translation and
                                    // alpha are reset so the next open starts from the arc slot.
                                    if (!mIsOpen) {
                                        item.setVisibility(View.GONE);
                                    }
                                    item.setTranslationX(0);
                                    item.setTranslationY(0);
                                    item.setAlpha(1f);
                                }
                            });
                }
            }
        }
    }

    /**
     * 菜单项点击
     */
    public interface OnMenuItemClickListener {
        /**
         * @param view 点击的菜单项
         * @param pos 菜单项的序号，从1开始
         */
        void onClick(View view, int pos);
    }
}
