/*
 * Registers receivers for new and cmd messages, and each call returns the receiver it registered.
 * ChatMessageCallback is given the sender's user name together with the wrapped message.
 */
package com.sm.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.sm.lib.chat.IMessage;

/**
 * 注册新消息与cmd消息的广播接收器（注册在ApplicationContext上）
 */
public interface IChatReceiverManager {

	public interface ChatMessageCallback {
		/**
		 * @param userName 发送者
		 */
		public void callback(String userName, IMessage message);
	}

	public BroadcastReceiver registerNewMessageReceiver(Context context, int priority, ChatMessageCallback callback);

	public BroadcastReceiver registerCmdMessageReceiver(Context context, int priority, ChatMessageCallback callback);
}
