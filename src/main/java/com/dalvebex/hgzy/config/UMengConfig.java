/*
 * Wraps the static Umeng analytics calls of AnalyticsConfig and MobclickAgent behind a lazily
 * created singleton. initSDK ignores its context and turns on debug mode and activity duration
 * tracking. onStatisticsStart and onStatisticsEnd pair page timing with session resume and pause,
 * naming the page after the context's class, so each screen should call them as a matching pair.
 */
package com.dalvebex.hgzy.config;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class UMengConfig {

	private static UMengConfig uMengConfig;
	
	public static final String KEY_LOGIN = "登录";
	
	public static final String KEY_JOB_SHOW = "秀一个";
	
	private UMengConfig() {
		
	}
	
	public static UMengConfig getInstance() {
		if (uMengConfig == null) {
			uMengConfig = new UMengConfig();
		}
		return uMengConfig;
	}
	
	public void initSDK(Context context) {
		// Debug mode is fixed to true here rather than taken from BuildConfig.DEBUG.
		setDebugMode(true);
		openActivityDurationTrack(true);
	}
	
	/**
	 * 设置key
	 * @param appKey
	 */
	public void setAppKey(String appKey) {
		AnalyticsConfig.setAppkey(appKey);
	}
	
	/**
	 * 设置频道
	 * @param channel
	 */
	public void setChannel(String channel) {
		AnalyticsConfig.setChannel(channel);
	}
	
	/**
	 * 设置是否为debug模式
	 * @param isDebugMode
	 */
	public void setDebugMode(boolean isDebugMode) {
		MobclickAgent.setDebugMode(isDebugMode);
	}

	/**
	 * 更新线上配置
	 */
	public void updateOnlineConfig(Context context) {
		MobclickAgent.updateOnlineConfig(context);
	}
	
	public void onResume(Context context) {
		MobclickAgent.onResume(context);
	}
	
	public void onPause(Context context) {
		MobclickAgent.onPause(context);
	}

	/**
	 * 前后台切换时间间隔的统计
	 * @param isOpen
	 */
	public void openActivityDurationTrack(boolean isOpen) {
		MobclickAgent.openActivityDurationTrack(isOpen);
	}
	
	/**
	 * 录入页面开始时间
	 * @param pageName
	 */
	public void onPageStart(String pageName) {
		MobclickAgent.onPageStart(pageName);
	}
	
	/**
	 * 录入页面结束时间时间
	 * @param pageName
	 */
	public void onPageEnd(String pageName) {
		MobclickAgent.onPageEnd(pageName);
	}
	
	public void onStatisticsStart(Context context) {
		// The page name is the class's simple name; for example, a TabBarActivity context is
		// recorded as "TabBarActivity".
		onPageStart(context.getClass().getSimpleName());
		onResume(context);
	}
	
	public void onStatisticsEnd(Context context) {
		onPageEnd(context.getClass().getSimpleName());
		onPause(context);
	}
	
}
