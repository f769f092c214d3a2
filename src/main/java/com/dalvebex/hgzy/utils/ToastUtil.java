package com.dalvebex.hgzy.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class ToastUtil {

	private ToastUtil() {
	}

	public static void show(Context context, String text) {
		show(context, text, Toast.LENGTH_SHORT);
	}

	public static void show(Context context, int resId) {
		if (context == null) {
			return;
		}
		show(context, context.getString(resId), Toast.LENGTH_SHORT);
	}

	/**
	 * A null context (e.g. a fragment already detached when a reply arrives) shows nothing.
	 */
	public static void show(Context context, String text, int duration) {
		if (context == null) {
			return;
		}
		Toast.makeText(context.getApplicationContext(), text, duration).show();
	}
}
