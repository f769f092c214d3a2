/*
 * Given the message behind a tapped notification, returns the Intent to open.
 */
package com.sm.lib.chat;

import android.content.Intent;

/**
 * 点击SDK通知栏消息时打开的Intent
 */
public interface OnClickNotificationListener {

	public Intent onNotificationClick(IMessage message);
}
