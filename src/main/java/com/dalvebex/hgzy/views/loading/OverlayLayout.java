/*
 * FrameLayout that takes a target view's place in its parent and stacks an overlay from
 * createOverlayView above it. attachTo must run first; showOverlay and hideOverlay then toggle the
 * overlay and, by default, the target. The target is hidden with INVISIBLE, so it keeps its layout
 * space. mOverlay is created once and reused on later attachTo calls.
 */
package com.dalvebex.hgzy.views.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 *
 * @description: 给目标View盖上一层遮罩View的容器。attachTo时本控件替换目标View在父控件中的位置，
 * 目标View放在本控件里，遮罩盖在它上面。
 *
 */
public abstract class OverlayLayout extends FrameLayout {

    /**
     * 遮罩View，第一次attachTo时由createOverlayView创建
     */
    protected View mOverlay;

    private View mTargetView;

    /**
     * 遮罩显示时是否隐藏目标View
     */
    private boolean mIsHideTargetViewWhenOverlayShown = true;

    public OverlayLayout(Context context) {
        super(context);
    }

    public OverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 创建遮罩View
     */
    protected abstract View createOverlayView();

    /**
     * 把本控件包在目标View外面
     *
     * @param targetView 需要盖上遮罩的View
     *
     * @throws IllegalArgumentException 如果传入的targetView为null
     */
    public void attachTo(View targetView) {
        if (targetView == null) {
            throw new IllegalArgumentException();
        }
        mTargetView = targetView;

        // 本控件接替目标View在父控件中的位置和布局参数
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent != null) {
            // Index and params are read before removal so this layout fills the same slot with the
            // same params.
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            parent.removeView(targetView);
            parent.addView(this, index, params);
        }
        // The target is added before the overlay so the overlay draws on top.
        addView(targetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (mOverlay == null) {
            mOverlay = createOverlayView();
        }
        // The parent check skips re-adding an overlay already attached, which would otherwise
        // throw.
        if (mOverlay != null && mOverlay.getParent() == null) {
            mOverlay.setVisibility(View.GONE);
            addView(mOverlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 显示遮罩
     */
    public void showOverlay() {
        if (mOverlay == null) {
            return;
        }
        mOverlay.setVisibility(View.VISIBLE);
        if (mTargetView != null && mIsHideTargetViewWhenOverlayShown) {
            // INVISIBLE rather than GONE keeps the target's size in layout.
            mTargetView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 隐藏遮罩
     */
    public void hideOverlay() {
        if (mOverlay != null) {
            mOverlay.setVisibility(View.GONE);
        }
        if (mTargetView != null) {
            mTargetView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @return 遮罩是否正在显示
     */
    public boolean isOverlayShown() {
        return mOverlay != null && mOverlay.getVisibility() == View.VISIBLE;
    }

    /**
     * 设置遮罩显示时是否隐藏目标View
     */
    public void setIsHideTargetViewWhenOverlayShown(boolean hide) {
        mIsHideTargetViewWhenOverlayShown = hide;
        // Applies the new choice at once when the overlay is already showing.
        if (mTargetView != null && isOverlayShown()) {
            mTargetView.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
