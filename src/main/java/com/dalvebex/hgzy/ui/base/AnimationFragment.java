/*
 * Adds slide animations to fragment transitions and delays data loading until the enter animation
 * has finished. When animation is on, the enter animation gets this fragment as its listener, so
 * onAnimationEnd calls onLoadData; the exit animation gets no listener. When animation is off, the
 * default animation is used and this class never calls onLoadData itself. onStart also registers
 * the class name with a BackHandledFragment activity.
 */
package com.dalvebex.hgzy.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.utils.Tools;

/**
 * Fragment 打开动画
 *
 */
public abstract class AnimationFragment extends BaseFragment implements
        Animation.AnimationListener, OnFragmentBackListener {

    private boolean isAnimation = true;

    public boolean isAnimation() {
        return isAnimation;
    }

    public void setAnimation(boolean isAnimation) {
        this.isAnimation = isAnimation;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        onLoadData();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * 加载数据
     */
    protected abstract void onLoadData();

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;
        if (isAnimation()) {
            if (enter) {
                // The resource animations are used regardless of transit and nextAnim.
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.open_from_right);
            } else {
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_from_left);
            }
            if (null != animation && enter) {
                animation.setAnimationListener(this);
            }
        } else {
            animation = super.onCreateAnimation(transit, enter, nextAnim);
        }

        return animation;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The tag is the simple class name, the same tag BaseFragment.startFragment(fragment)
        // uses, so the activity can find this fragment by it.
        if (getActivity() instanceof BackHandledFragment && isAnimation) {
            ((BackHandledFragment) getActivity()).setFragment(getClass().getSimpleName());
        }
    }

    @Override
    public boolean onBack() {
        // Returning true lets the activity pop this fragment on back.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Tools.closeKeyBoard(getActivity());
    }
}
