package com.dalvebex.hgzy.utils;

import android.content.Context;

/**
 * 分享. Stands in for the social share SDK, which is outside this app: initShareSDK does nothing
 * and nothing is sent anywhere.
 */
public class ShareUtil {

	private static ShareUtil shareUtil;

	private ShareUtil() {
	}

	public static ShareUtil getInstance() {
		if (shareUtil == null) {
			shareUtil = new ShareUtil();
		}
		return shareUtil;
	}

	public void initShareSDK(Context context) {
		// Nothing to set up.
	}
}
