package com.easemob.chat;

import android.content.Intent;

/**
 * Stand-in for the Easemob chat SDK's OnNotificationClickListener (not available here): own code.
 * Gives the intent the stand-in's notification opens.
 */
public interface OnNotificationClickListener {

	Intent onNotificationClick(EMMessage message);
}
