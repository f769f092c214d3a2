/*
 * Tab bar that hides and shows with animations, and moves a separate content FrameLayout so that
 * the content takes the bar's space while the bar is hidden. initParam records the content's
 * bottom margin. hide sets that margin to 0 and then plays anim_down. show plays anim_up and
 * restores the margin when the animation ends. The content must use RelativeLayout.LayoutParams,
 * and initParam must run before show, or the restored margin is 0.
 */
package com.dalvebex.hgzy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dalvebex.hgzy.R;

public class TabBarFrameLayout extends FrameLayout {

	/**
	 * Content bottom margin saved by initParam; it stays 0 until then.
	 */
	private int bottomMargin;

	public TabBarFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TabBarFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TabBarFrameLayout(Context context) {
		super(context);
	}

	public void initParam(FrameLayout frameLayout) {
		ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
		// When the params are not RelativeLayout ones, the saved margin is left unchanged.
		if (params != null && params instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frameLayout
					.getLayoutParams();
			bottomMargin = layoutParams.bottomMargin;
		}
	}

	public void hide(final FrameLayout frameLayout) {
		// Only a VISIBLE bar is hidden, so repeated calls do nothing. The content margin drops to
		// 0 before the animation starts.
		if (getVisibility() == View.VISIBLE) {
			resetContent(frameLayout, 0);
			Animation animation = AnimationUtils.loadAnimation(getContext(),
					R.anim.anim_down);
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					setVisibility(View.GONE);
				}
			});
			startAnimation(animation);
		}
	}

	public void show(final FrameLayout frameLayout) {
		// Only a GONE bar is shown, so an INVISIBLE bar is left alone by both show and hide. The
		// bar becomes visible first so the animation can be drawn, and the margin comes back only
		// when the animation ends.
		if (getVisibility() == View.GONE) {
			setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(getContext(),
					R.anim.anim_up);
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					resetContent(frameLayout, bottomMargin);
				}
			});
			startAnimation(animation);
		}
	}

	private void resetContent(FrameLayout frameLayout, int bottomMargin) {
		// The cast requires the content to sit in a RelativeLayout; setLayoutParams is called
		// again so the new margin takes effect in the next layout.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frameLayout
				.getLayoutParams();
		layoutParams.bottomMargin = bottomMargin;
		frameLayout.setLayoutParams(layoutParams);
	}
}
