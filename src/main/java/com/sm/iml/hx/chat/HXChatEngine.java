/*
 * A lazily created singleton that connects the chat interfaces to the chat SDK. It hands out the
 * SDK helper and chat manager singletons, its own receiver manager, and itself as the IChat.
 * setAppInited forwards to EMChat.
 */
package com.sm.iml.hx.chat;

import com.easemob.chat.EMChat;
import com.sm.lib.IChatEngine;
import com.sm.lib.chat.IChat;
import com.sm.lib.help.ISDKHelper;
import com.sm.lib.receiver.IChatReceiverManager;

/**
 * 环信聊天引擎
 */
public class HXChatEngine implements IChatEngine, IChat {

	private static HXChatEngine me;
	private final IChatReceiverManager chatReceiverManager = new HXChatReceiverManager();

	public static HXChatEngine getInstance() {
		if (me == null) {
			me = new HXChatEngine();
		}
		return me;
	}

	@Override
	public ISDKHelper getSDKHelper() {
		return HXSDKHelper.getInstance();
	}

	@Override
	public HXChatManager getChatManager() {
		return HXChatManager.getInstance();
	}

	@Override
	public IChatReceiverManager getChatReceiverManager() {
		return chatReceiverManager;
	}

	@Override
	public IChat getChat() {
		// The engine doubles as the IChat, so this returns the same instance.
		return this;
	}

	@Override
	public void setAppInited() {
		EMChat.getInstance().setAppInited();
	}
}
