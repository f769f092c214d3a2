package com.easemob.util;

import android.util.Log;

/**
 * Stand-in for the Easemob chat SDK's EMLog (not available here): own code, logs to android.util.Log.
 */
public class EMLog {

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
