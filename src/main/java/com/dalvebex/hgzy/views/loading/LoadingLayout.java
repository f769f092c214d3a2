/*
 * Overlay with three panels from one inflated layout: loading, failed with retry, and empty,
 * placed over a target view through OverlayLayout. Each show method picks one panel with showPanel
 * and then shows the overlay, which by default hides the target; hideLoading removes the overlay
 * and restores the target. The layout is inflated lazily by getView, so click listeners can be set
 * before or after wrap.
 */
package com.dalvebex.hgzy.views.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalvebex.hgzy.R;

/**
 *
 * @description: 加载控件：包在内容View外面，显示正在加载、加载失败点击重试、没有数据三种状态
 *
 */
public class LoadingLayout extends OverlayLayout {

    /**
     * 给View加上加载状态的封装方法
     *
     * @param targetView 需要显示加载状态的View
     * @return 包装好的View
     *
     * @throws IllegalArgumentException 如果传入的targetView为null
     */
    public static LoadingLayout wrap(View targetView) {
        if (targetView == null) {
            throw new IllegalArgumentException();
        }
        LoadingLayout loadingLayout = new LoadingLayout(targetView.getContext());
        // attachTo moves the new layout into the target's slot in its parent.
        loadingLayout.attachTo(targetView);
        return loadingLayout;
    }

    private View view;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private View getView() {
        if (view == null) {
            // Inflated with this as parent for layout params but not attached; OverlayLayout adds
            // it in attachTo.
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading, this, false);
        }
        return view;
    }

    @Override
    protected View createOverlayView() {
        return getView();
    }

    private void showPanel(int panelId) {
        // Exactly one of the three panels is left visible.
        getView().findViewById(R.id.ll_loading).setVisibility(panelId == R.id.ll_loading ? View.VISIBLE : View.GONE);
        getView().findViewById(R.id.ll_click_loading).setVisibility(panelId == R.id.ll_click_loading ? View.VISIBLE : View.GONE);
        getView().findViewById(R.id.ll_empty).setVisibility(panelId == R.id.ll_empty ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示正在加载
     */
    public void showLoading() {
        showPanel(R.id.ll_loading);
        showOverlay();
    }

    /**
     * 隐藏加载控件，显示内容
     */
    public void hideLoading() {
        hideOverlay();
    }

    /**
     * 显示加载失败、点击重试
     */
    public void showClickView() {
        showPanel(R.id.ll_click_loading);
        showOverlay();
    }

    /**
     * 隐藏点击重试，回到正在加载
     */
    public void hideClickView() {
        // Only switches the panel; the overlay stays shown.
        showPanel(R.id.ll_loading);
    }

    /**
     * 显示没有数据
     */
    public void showEmptyView() {
        showPanel(R.id.ll_empty);
        showOverlay();
    }

    /**
     * 设置点击重试的监听事件
     */
    public void setReloadOnClickViewListener(OnClickListener onClickListener) {
        getView().findViewById(R.id.bt_reload).setOnClickListener(onClickListener);
    }

    /**
     * 设置没有数据时点击的监听事件，配合{@link #showEmptyView()}使用
     */
    public void setEmptyOnClickViewListener(OnClickListener onClickListener) {
        // The whole empty panel is the click target.
        getView().findViewById(R.id.ll_empty).setOnClickListener(onClickListener);
    }
}
