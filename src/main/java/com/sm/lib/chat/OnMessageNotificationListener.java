/*
 * Supplies a notification's small icon, title and text, either for one message or as a summary
 * that counts senders and messages.
 */
package com.sm.lib.chat;

/**
 * SDK通知栏消息的图标与文字
 */
public interface OnMessageNotificationListener {

	public int onSetSmallIcon(IMessage message);

	public String onSetNotificationTitle(IMessage message);

	public String onNewMessageNotify(IMessage message);

	public String onLatestMessageNotify(IMessage message, int fromUsersNum, int messageNum);
}
