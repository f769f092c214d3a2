/*
 * Loading overlay for the team screen, built on OverlayLayout: wrap attaches it to a target view,
 * and the overlay content is one view inflated from layout_team_loading. That view holds three
 * panels: a loading panel, a click-to-load panel and an empty panel. showClickView, hideClickView,
 * showEmptyView and hideEmptyView each leave exactly one of them visible. Whether the overlay
 * itself shows is set separately through showOverlay and hideOverlay, which showLoading,
 * hideLoading and the one-argument showEmptyView call.
 */
package com.dalvebex.hgzy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.utils.Tools;
import com.dalvebex.hgzy.views.loading.OverlayLayout;

/**
 *
 * @description: 为组队界面特化的加载控件
 *
 */
public class LoadingTeamLayout extends OverlayLayout {

    /**
     * 给View加上Loading Progress Bar的封装方法，使用smallStyle样式包装
     *
     * @see #wrap(View, int)
     */
    public static LoadingTeamLayout wrap(View targetView) {
        return wrap(targetView, android.R.attr.progressBarStyleSmall);
    }

    /**
     * 给View加上Loading Progress Bar的封装方法
     *
     * @param targetView 需要显示加载状态的View
     * @param progressBarStyle 定制的Progress Bar的样式属性
     * @return 包装好的View
     *
     * @throws IllegalArgumentException 如果传入的targetView为null
     */
    public static LoadingTeamLayout wrap(View targetView, final int progressBarStyle) {

        if (targetView == null) {
            throw new IllegalArgumentException();
        }

        // The anonymous subclass overrides createProgressBar so that the style passed to wrap is
        // used instead of mProgressBarStyle, which the one-argument constructor leaves at 0.
        LoadingTeamLayout loadingLayout =new LoadingTeamLayout(targetView.getContext()) {
            @Override
            protected View createProgressBar() {
                return new ProgressBar(getContext(), null, progressBarStyle);
            }
        };
        loadingLayout.attachTo(targetView);

        return loadingLayout;
    }

    public LoadingTeamLayout(Context context) {
        super(context);
    }

    public LoadingTeamLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingTeamLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only this constructor reads the style attribute; the other two leave mProgressBarStyle
        // at 0. Index 0 is the first attribute of the LoadingTeamLayout styleable, and the small
        // progress bar style is used when it is unset.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.LoadingTeamLayout, defStyle, 0);
        mProgressBarStyle = typedArray.getInt(
                0,
                android.R.attr.progressBarStyleSmall);
        typedArray.recycle();
    }

    /**
     * ProgressBar样式
     */
    protected int mProgressBarStyle;

    /**
     * 显示一个正在加载动画
     */
    public void showLoading() {
        // The overlay is shown first, and then the panels are reset so that the loading panel is
        // the visible one, even if an empty or click panel was left showing.
        showOverlay();
        hideEmptyView();
    }

    /**
     * 隐藏正在加载动画
     */
    public void hideLoading() {
        hideOverlay();
    }

    /**
     * 设置是否在正在加载动画显示时同时隐藏目标控件
     *
     * @param hide 如果正在加载时需要隐藏目标控件就设为true，否则为false
     *
     * @see #setIsHideTargetViewWhenOverlayShown(boolean)
     */
    public void setIsHideTargetViewWhenLoading(boolean hide) {
        setIsHideTargetViewWhenOverlayShown(hide);
    }

    /**
     * @return {@link #isOverlayShown()}
     */
    public boolean isLoadingMaskShown() {
        return isOverlayShown();
    }

    /**
     * @return 当前的遮罩View
     */
    public View getLoadingMask() {
        return mOverlay;
    }


    private View createView() {
        // Inflated with attachToRoot false, so the view is not added here; createOverlayView
        // returns it instead.
        view = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_team_loading, this, false);
        return view;
    }

    /**
     * 创建正在加载View
     *
     * @return
     */
    @Override
    protected View createOverlayView() {
        // Returns the view made by the field initializer below rather than inflating a new one, so
        // every panel method works on the same view.
        return view;
    }

    /**
     * 创建正在加载进度条
     *
     * @return
     */
    protected View createProgressBar() {
        return new ProgressBar(getContext(), null, mProgressBarStyle);
    }


    /**
     * Java runs this initializer after the OverlayLayout constructor returns and before the
     * remaining body of any LoadingTeamLayout constructor.
     */
    private View view = createView();

    /**
     * 显示点击查看数据控件
     */
    public void showClickView() {
        view.findViewById(R.id.ll_loading).setVisibility(View.GONE);
        view.findViewById(R.id.ll_click_loading).setVisibility(View.VISIBLE);
        view.findViewById(R.id.ll_empty).setVisibility(View.GONE);
    }

    /**
     * 隐藏点击查看数据控件
     */
    public void hideClickView() {
        view.findViewById(R.id.ll_loading).setVisibility(View.VISIBLE);
        view.findViewById(R.id.ll_click_loading).setVisibility(View.GONE);
        view.findViewById(R.id.ll_empty).setVisibility(View.GONE);
    }

    /**
     * 显示为空视图
     *
     * @param userType
     */
    public void showEmptyView(int userType) {
        // Unlike the two-argument form, this also shows the overlay; resId 0 selects the default
        // empty text for the user type.
        showOverlay();
        showEmptyView(0, userType);
    }

    private TextView emptyTV;

    /**
     * 显示为空视图
     * 
     * @param resId
     */
    public void showEmptyView(int resId, int userType) {
        view.findViewById(R.id.ll_loading).setVisibility(View.GONE);
        view.findViewById(R.id.ll_click_loading).setVisibility(View.GONE);
        view.findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
        // The text view is looked up once and cached; the refresh button is looked up on each
        // call.
        if (null == emptyTV) {
            emptyTV = (TextView) view.findViewById(R.id.tv_empty);
        }
        Button refresh = (Button) view.findViewById(R.id.bt_refresh);

        // 2 表示教师用户
        if (2 == userType) {
            // Example: showEmptyView(0, 2) shows the teacher default text and button text with no
            // icon, while showEmptyView(0, 1) shows the user texts with the search icon on the
            // left, 5 dp from the text.
            emptyTV.setText(0 != resId ? resId : R.string.dalvebex_team_teacher_empty_text);
            refresh.setText(R.string.dalvebex_team_teacher_empty_btn);
            refresh.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    null);
            refresh.setCompoundDrawablePadding(0);
        } else {
            emptyTV.setText(0 != resId ? resId : R.string.dalvebex_team_user_empty_text);
            refresh.setText(R.string.dalvebex_team_user_empty_btn);
            refresh.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.team_empty_search_img), null, null,
                    null);
            refresh.setCompoundDrawablePadding(Tools.dip2px(getContext(), 5));
        }
    }

    /**
     * 隐藏空视图
     */
    public void hideEmptyView() {
        // Leaves the same panel state as hideClickView, with loading visible and the other two
        // gone; it does not hide the overlay.
        view.findViewById(R.id.ll_loading).setVisibility(View.VISIBLE);
        view.findViewById(R.id.ll_click_loading).setVisibility(View.GONE);
        view.findViewById(R.id.ll_empty).setVisibility(View.GONE);
    }

    /**
     * 设置重新加载监听事件
     */
    public void setReloadOnClickViewListener(OnClickListener onClickListener) {
        view.findViewById(R.id.bt_reload).setOnClickListener(onClickListener);
    }

    /**
     * 设置无数据时的监听事件，一般配合{@link #showEmptyView(int) }使用
     */
    public void setEmptyOnClickViewListener(OnClickListener onClickListener) {
        // bt_refresh is the same button whose text and icon showEmptyView changes.
        view.findViewById(R.id.bt_refresh).setOnClickListener(onClickListener);
    }

}
