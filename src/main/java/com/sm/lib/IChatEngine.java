/*
 * A single entry point that hands out the SDK helper, the chat manager, the message-broadcast
 * receiver manager and the chat object.
 */
package com.sm.lib;

import com.sm.lib.chat.IChat;
import com.sm.lib.chat.IChatManager;
import com.sm.lib.help.ISDKHelper;
import com.sm.lib.receiver.IChatReceiverManager;

/**
 * 聊天引擎：SDK封装、会话管理、消息广播
 */
public interface IChatEngine {

	public ISDKHelper getSDKHelper();

	public IChatManager getChatManager();

	public IChatReceiverManager getChatReceiverManager();

	public IChat getChat();
}
