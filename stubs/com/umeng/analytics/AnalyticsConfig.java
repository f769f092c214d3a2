/*
 * Stand-in for the Umeng analytics SDK's settings (com.umeng.analytics.AnalyticsConfig), which is
 * not served here: only the members the app calls, own code. Nothing is recorded or sent.
 */
package com.umeng.analytics;

public final class AnalyticsConfig {

	private AnalyticsConfig() {
	}

	public static void setAppkey(String appkey) {
	}

	public static void setChannel(String channel) {
	}
}
