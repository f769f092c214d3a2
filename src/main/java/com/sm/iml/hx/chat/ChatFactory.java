package com.sm.iml.hx.chat;

import android.content.Context;

import com.sm.lib.IChatEngine;

/**
 * 聊天引擎工厂
 */
public class ChatFactory {

	private static ChatFactory chatFactory;

	public static ChatFactory getInstance() {
		if (chatFactory == null) {
			chatFactory = new ChatFactory();
		}
		return chatFactory;
	}

	/**
	 * 默认为环信引擎。The context is not kept: the SDK gets its own in ISDKHelper.onInit.
	 */
	public IChatEngine getDefaultChatEngine(Context context) {
		return HXChatEngine.getInstance();
	}
}
