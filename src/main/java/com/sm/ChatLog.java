/*
 * Passes debug messages straight to android.util.Log.d.
 */
package com.sm;

import android.util.Log;

/**
 * 聊天库日志
 */
public class ChatLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
