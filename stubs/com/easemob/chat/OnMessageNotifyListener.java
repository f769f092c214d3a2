package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK's OnMessageNotifyListener (not available here): own code.
 * Gives the icon and texts of the stand-in's notification.
 */
public interface OnMessageNotifyListener {

	int onSetSmallIcon(EMMessage message);

	String onSetNotificationTitle(EMMessage message);

	String onNewMessageNotify(EMMessage message);

	String onLatestMessageNotify(EMMessage message, int fromUsersNum, int messageNum);
}
