/*
 * Bottom action bar with a select-all toggle and a delete button, inflated from
 * action_delete_layout into this LinearLayout. The toggle keeps its state in isChecked. A click
 * and setActionSelectedChecked both go through resetCheckedView, which swaps the toggle's icon and
 * reports the new state to the listener. The delete button only forwards clicks to the listener
 * given to setActionDeleteListener. show and hide fade the whole bar in or out, and hide sets it
 * GONE once the fade ends.
 */
package com.dalvebex.hgzy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.hgzy.R;

/**
 * @description: 底部删除按钮
 *
 */
public class ActionDeleteView extends LinearLayout {

    // 全选视图
    private TextView actionSelectedView;
    // 删除按钮视图
    private TextView actionDeleteView;
    /** 用于保存全选按钮的选中状态 */
    private boolean isChecked = true;

    /**
     * Set only through setActionSelectedListener and null until then; resetCheckedView skips the
     * callback while it is null.
     */
    private OnCheckedChangeListener onCheckedChangeListener;

    public ActionDeleteView(Context context) {
        super(context);
        initView(context);
    }

    public ActionDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // With root this and attachToRoot true, the layout's views go inside this bar, so the
        // findViewById calls that follow can find both TextViews; they must run after this
        // inflate.
        LayoutInflater.from(context).inflate(R.layout.action_delete_layout,
                this, true);

        initActionSelectedView();
        initActionDeleteView();
    }

    private void initActionSelectedView() {
        actionSelectedView = (TextView) findViewById(R.id.tv_action_selected);
    }

    private void initActionDeleteView() {
        actionDeleteView = (TextView) findViewById(R.id.tv_action_delete);
    }

    /**
     * 设置全选点击事件
     *
     * @param onCheckedChangeListener
     */
    public void setActionSelectedListener(OnCheckedChangeListener onCheckedChangeListener) {
        // The listener is stored only when the toggle view was found; otherwise the call has no
        // effect.
        if (null != actionSelectedView) {
            this.onCheckedChangeListener = onCheckedChangeListener;
            actionSelectedView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Example: a fresh bar has isChecked true, so the first click shows the
                    // checked icon and reports true, and the second shows the normal icon and
                    // reports false.
                    resetCheckedView();
                }
            });
        }
    }

    /**
     * <p>设置全选按钮的选中状态
     * <p>建议使用该方法来设置全选按钮的选中状态，因为该方法会同时修改按钮显示
     *
     * @param isChecked 选中状态
     */
    public void setActionSelectedChecked(boolean isChecked) {
        if (null != actionSelectedView) {
            // Passing true shows the checked icon and reports true; passing false shows the normal
            // icon and reports false. The listener is called here too, not only on clicks.
            this.isChecked = isChecked;
            resetCheckedView();
        }
    }

    /**
     * isChecked holds the opposite of what is shown. When it is true, this shows the checked icon,
     * reports true and stores false, so each call flips the state. resetCheckedView calls the
     * listener, if one has been set, on every call.
     */
    private void resetCheckedView() {
        if (isChecked) {
            isChecked = false;
            if (null != onCheckedChangeListener) {
                onCheckedChangeListener.onCheckedChage(true);
            }
            actionSelectedView.setCompoundDrawablesWithIntrinsicBounds(
                    getContext().getResources().getDrawable(
                            R.drawable.icon_edit_checked), null, null, null);
        } else {
            isChecked = true;
            if (null != onCheckedChangeListener) {
                onCheckedChangeListener.onCheckedChage(false);
            }
            actionSelectedView.setCompoundDrawablesWithIntrinsicBounds(
                    getContext().getResources().getDrawable(
                            R.drawable.icon_edit_normal), null, null, null);
        }
    }

    /**
     * 设置删除监听事件
     *
     * @param clickListener
     */
    public void setActionDeleteListener(View.OnClickListener clickListener) {
        if (null != actionDeleteView) {
            // Replaces any earlier click listener on the delete button.
            actionDeleteView.setOnClickListener(clickListener);
        }
    }

    public interface OnCheckedChangeListener {
        /**
         * Gets true when the toggle switches to the checked icon and false when it switches back;
         * it is called just before the icon changes.
         */
        void onCheckedChage(boolean isChecked);
    }

    public void setActionSelectedViewText(int strRes) {
        if (null != actionSelectedView) {
            actionSelectedView.setText(strRes);
        }
    }

    public void setActionSelectedViewText(String strRes) {
        if (null != actionSelectedView) {
            actionSelectedView.setText(strRes);
        }
    }

    public void setActionDeleteViewText(int strRes) {
        if (null != actionDeleteView) {
            actionDeleteView.setText(strRes);
        }
    }

    public void setActionDeleteViewText(String strRes) {
        if (null != actionDeleteView) {
            actionDeleteView.setText(strRes);
        }
    }

    /**
     * 创建显示动画
     */
    private void createShowAnimation() {
        // The bar is made visible before the fade-in so the animation is drawn; on a bar that is
        // already visible this just replays the fade.
        this.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.popup_fade_in);
        startAnimation(animation);
    }

    /**
     * 创建隐藏动画
     */
    private void createHideAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.popup_fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility changes only when the fade-out ends, so the bar keeps its space
                // during the animation and then stops taking any.
                setVisibility(View.GONE);
            }
        });
        startAnimation(animation);
    }

    /**
     * 展示视图
     */
    public void show() {
        createShowAnimation();
    }

    /**
     * 隐藏视图
     */
    public void hide() {
        createHideAnimation();
    }

    /**
     * true runs the fade-in and false runs the fade-out.
     */
    public void show(boolean isShow) {
        if (isShow) {
            show();
        } else {
            hide();
        }
    }
}
