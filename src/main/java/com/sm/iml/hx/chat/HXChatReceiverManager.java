/*
 * Turns the chat SDK's new-message and cmd-message broadcasts into callbacks carrying a wrapped
 * message. Both public methods pass the SDK's action string to register. That method builds a
 * receiver, filters on the action at the given priority and registers it on the application
 * context. It returns the receiver so the caller can unregister it later.
 */
package com.sm.iml.hx.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.sm.lib.receiver.IChatReceiverManager;

/**
 * 环信新消息、cmd消息广播
 */
class HXChatReceiverManager implements IChatReceiverManager {

	@Override
	public BroadcastReceiver registerNewMessageReceiver(Context context, int priority, ChatMessageCallback callback) {
		return register(context, EMChatManager.getInstance().getNewMessageBroadcastAction(), priority, callback);
	}

	@Override
	public BroadcastReceiver registerCmdMessageReceiver(Context context, int priority, ChatMessageCallback callback) {
		return register(context, EMChatManager.getInstance().getCmdMessageBroadcastAction(), priority, callback);
	}

	private BroadcastReceiver register(Context context, String action, int priority, final ChatMessageCallback callback) {
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The intent carries only the message id, so the message is looked up in the SDK;
				// a lookup that returns null drops the broadcast without calling back.
				EMMessage message = EMChatManager.getInstance().getMessage(intent.getStringExtra("msgid"));
				if (message != null) {
					callback.callback(intent.getStringExtra("from"), new HXMessage(message));
				}
			}
		};
		IntentFilter filter = new IntentFilter(action);
		filter.setPriority(priority);
		// The receiver is registered on the application context, not on the passed one, so it
		// outlives an activity and must be unregistered through the application context.
		context.getApplicationContext().registerReceiver(receiver, filter);
		return receiver;
	}
}
