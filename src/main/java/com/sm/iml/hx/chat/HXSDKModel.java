/*
 * Keeps the login user name and password in the private "hx_sdk_model" preferences file and
 * answers every other SDK setting with a fixed value. One instance is created lazily. The context
 * passed to the first getInstance call decides where it reads, and contexts passed to later calls
 * are ignored.
 */
package com.sm.iml.hx.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.sm.lib.model.ISDKModel;

/**
 * 环信设置：登录账号保存在 SharedPreferences，其余为固定值
 */
public class HXSDKModel implements ISDKModel {

	private static final String KEY_USERNAME = "username";
	private static final String KEY_PASSWORD = "pwd";
	private static HXSDKModel me;
	private final SharedPreferences preferences;

	private HXSDKModel(Context context) {
		// Taking the application context keeps the long-lived singleton from holding on to an
		// activity.
		preferences = context.getApplicationContext().getSharedPreferences("hx_sdk_model", Context.MODE_PRIVATE);
	}

	public static HXSDKModel getInstance(Context context) {
		if (me == null) {
			me = new HXSDKModel(context);
		}
		return me;
	}

	@Override
	public String getUserName() {
		// Null until a user name has been stored.
		return preferences.getString(KEY_USERNAME, null);
	}

	@Override
	public void setUserName(String userName) {
		// commit writes synchronously, so a getUserName right after this call sees the new value.
		preferences.edit().putString(KEY_USERNAME, userName).commit();
	}

	@Override
	public String getPassword() {
		return preferences.getString(KEY_PASSWORD, null);
	}

	@Override
	public void setPassword(String password) {
		preferences.edit().putString(KEY_PASSWORD, password).commit();
	}

	@Override
	public boolean isSandboxMode() {
		return false;
	}

	@Override
	public boolean isDebugMode() {
		return false;
	}

	@Override
	public boolean getAcceptInvitationAlways() {
		return true;
	}

	/** 好友由应用自己的服务器管理 */
	@Override
	public boolean getUserRoster() {
		return false;
	}

	@Override
	public boolean getMessageNotification() {
		return true;
	}

	@Override
	public boolean getMessageSound() {
		return true;
	}

	@Override
	public boolean getMessageVibrate() {
		return true;
	}

	@Override
	public boolean getMessageSpeaker() {
		return true;
	}

	@Override
	public boolean getRequireReadAck() {
		return false;
	}

	@Override
	public boolean getRequireDeliveryAck() {
		return false;
	}
}
