package com.dalvebex.hgzy.utils;

import android.content.Context;

/**
 * 短信验证码. Stands in for the SMS code SDK, which is outside this app: initSDK does nothing and no
 * message is sent.
 */
public class SmsSDKUtils {

	private static SmsSDKUtils smsSDKUtils;

	private SmsSDKUtils() {
	}

	public static SmsSDKUtils getInstance() {
		if (smsSDKUtils == null) {
			smsSDKUtils = new SmsSDKUtils();
		}
		return smsSDKUtils;
	}

	public void initSDK(Context context) {
		// Nothing to set up.
	}
}
