/*
 * Static helpers that convert dp and sp to pixels using the current display, read the window's
 * display metrics, and hide the soft keyboard. The class keeps no state.
 */
package com.dalvebex.hgzy.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 屏幕尺寸与键盘
 */
public class Tools {

	private Tools() {
	}

	/**
	 * dp 转 px，四舍五入
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest: 10dp at density 1.5 gives 15.5, which
		// becomes 15, and 3dp gives 4.5 + 0.5, which becomes 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * sp 转 px，四舍五入
	 */
	public static int sp2px(Context context, float spValue) {
		float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		// scaledDensity also includes the user's font size setting, so the same sp can give
		// different pixels than dip2px.
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * 屏幕宽高
	 */
	public static DisplayMetrics getWindowSize(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	/**
	 * 关闭软键盘. Only an Activity has a focused view to take the keyboard from; other contexts
	 * do nothing.
	 */
	public static void closeKeyBoard(Context context) {
		if (!(context instanceof Activity)) {
			return;
		}
		View view = ((Activity) context).getCurrentFocus();
		// With no focused view, the decor view's window token is used so the keyboard can still be
		// hidden.
		if (view == null) {
			view = ((Activity) context).getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
