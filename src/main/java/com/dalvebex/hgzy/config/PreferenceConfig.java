/*
 * Provides typed access to the app's private SharedPreferences file named "Info" through a lazily
 * created singleton. A single Editor is reused by every setter, and each setter commits its one
 * key at once. Getters supply their own defaults: first-run and notification flags default to
 * true, login to false, and counts and versions to 0. Only the Context passed on the first
 * getInstance call is used to open the file.
 */
package com.dalvebex.hgzy.config;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceConfig {

	private SharedPreferences mSharePre;
	
	private SharedPreferences.Editor mEditor;
	
	private static final String SP_NAME = "Info";

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static PreferenceConfig mInstance = null;
	
	private static final String KEY = "key";
	
	private static final String KEY_IS_CLOSE_LOCATION = "isCloseLocation";
	
	private static final String KEY_IS_LOGIN ="isLogin";
	
	private static final String KEY_IS_FIRST = "isFirst";
	
	private static final String KEY_IS_NOTIFICATION = "isNotification";
	
	private static final String KEY_NOTIFICATION_WAIT_COUNT = "notification_wait_count";
	
	private static final String KEY_NOTIFICATION_NOTICE_COUNT = "notification_notice_count";
	
	private static final String KEY_POSITION_TAG_VERSION = "position_tag_version";

	private static final String KEY_COLLEGE_VERSION = "college_version";
	
	private static final String KEY_IS_FIND_FIRST = "isFindFirst";
	
	private static final String KEY_IS_WELCOME_FIRST = "isWelcomeFirst";

	private PreferenceConfig(Context context) {
		mSharePre = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE);
		// The editor is fetched once and shared; since every setter commits right away, no change
		// stays pending between calls.
		mEditor = mSharePre.edit();
	}

	/**
	 * Later calls ignore their context argument and return the instance built from the first one.
	 */
	public static PreferenceConfig getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new PreferenceConfig(context);
		}

		return mInstance;
	}

	public void save(String key, String value) {
		// commit writes synchronously; its boolean result is discarded.
		mEditor.putString(key, value).commit();
	}

	public String getValue(String key) {
		return mSharePre.getString(key, "");
	}

	public void setCloseLocation(boolean isCloseLocation) {
		mEditor.putBoolean(KEY_IS_CLOSE_LOCATION, isCloseLocation).commit();
	}

	public boolean isCloseLocation() {
		// Defaults to true, so location counts as closed until it is explicitly set to false.
		return mSharePre.getBoolean(KEY_IS_CLOSE_LOCATION, true);
	}
	
	
	public void setLogin(boolean isLogin) {
		mEditor.putBoolean(KEY_IS_LOGIN, isLogin).commit();
	}

	public boolean isLogin() {
		return mSharePre.getBoolean(KEY_IS_LOGIN, false);
	}
	
	
	public void setKey(String key) {
		mEditor.putString(KEY, key).commit();
	}

	public String getKey() {
		// Returns null when no key has been saved, unlike getValue, which falls back to an empty
		// string.
		return mSharePre.getString(KEY, null);
	}
	
	public boolean isFirst() {
		return mSharePre.getBoolean(KEY_IS_FIRST, true);
	}

	public void setFirst(boolean isFirst) {
		mEditor.putBoolean(KEY_IS_FIRST, isFirst).commit();
	}
	
	public boolean isNotification() {
		return mSharePre.getBoolean(KEY_IS_NOTIFICATION, true);
	}

	public void setNotification(boolean isNotification) {
		mEditor.putBoolean(KEY_IS_NOTIFICATION, isNotification).commit();
	}
	
	public int getNotificationWaitCount() {
		return mSharePre.getInt(KEY_NOTIFICATION_WAIT_COUNT, 0);
	}

	public void setNotificationWaitCount(int notificationCount) {
		mEditor.putInt(KEY_NOTIFICATION_WAIT_COUNT, notificationCount).commit();
	}
	
	public int getNotificationNoticeCount() {
		return mSharePre.getInt(KEY_NOTIFICATION_NOTICE_COUNT, 0);
	}

	public void setNotificationNoticeCount(int notificationCount) {
		mEditor.putInt(KEY_NOTIFICATION_NOTICE_COUNT, notificationCount).commit();
	}
	
	/**
	 * Sums the two stored counters; for example, notice 2 plus wait 3 gives 5, and after
	 * SLApplication.exit resets both, it gives 0.
	 */
	public int getNotificationAllCount() {
		return getNotificationNoticeCount() + getNotificationWaitCount();
	}
	
	public long getPositionTagVersion() {
		// Returns 0 when no version has ever been stored, so any saved version counts as newer.
		return mSharePre.getLong(KEY_POSITION_TAG_VERSION, 0);
	}

	public void setPositionTagVersion(long version) {
		mEditor.putLong(KEY_POSITION_TAG_VERSION, version).commit();
	}
	
	public long getCollegeVersion() {
		return mSharePre.getLong(KEY_COLLEGE_VERSION, 0);
	}

	public void setCollegeVersion(long version) {
		mEditor.putLong(KEY_COLLEGE_VERSION, version).commit();
	}
	
	public boolean isFindFirst() {
		return mSharePre.getBoolean(KEY_IS_FIND_FIRST, true);
	}
	
	public void setFindFirst(boolean isFindFirst) {
		mEditor.putBoolean(KEY_IS_FIND_FIRST, isFindFirst).commit();
	}
	
	public boolean isWelcomeFirst() {
		return mSharePre.getBoolean(KEY_IS_WELCOME_FIRST, true);
	}
	
	public void setWelcomeFirst(boolean isWelcomeFirst) {
		mEditor.putBoolean(KEY_IS_WELCOME_FIRST, isWelcomeFirst).commit();
	}
	
	/**
	 * 用户退出设置不自动登录
	 */
	public void logout() {
		// Clears only the login flag; the key, versions, first-run flags and notification settings
		// remain stored.
		setLogin(false);
	}
}
