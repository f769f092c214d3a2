/*
 * Adapts an SDK conversation to IConversation. It passes counts and the unread reset straight
 * through and wraps each SDK message in an HXMessage.
 */
package com.sm.iml.hx.chat;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.sm.lib.chat.IConversation;
import com.sm.lib.chat.IMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 环信会话
 */
class HXConversation implements IConversation {

	private final EMConversation conversation;

	HXConversation(EMConversation conversation) {
		this.conversation = conversation;
	}

	@Override
	public String getUserName() {
		return conversation.getUserName();
	}

	@Override
	public int getMsgCount() {
		return conversation.getMsgCount();
	}

	@Override
	public IMessage getLastMessage() {
		EMMessage message = conversation.getLastMessage();
		// A conversation with no messages yields null rather than a wrapper around null.
		return message != null ? new HXMessage(message) : null;
	}

	@Override
	public List<IMessage> getAllMessages() {
		// A new list is built on each call, so adding to or removing from it leaves the SDK
		// conversation unchanged.
		List<IMessage> messages = new ArrayList<IMessage>();
		for (EMMessage message : conversation.getAllMessages()) {
			messages.add(new HXMessage(message));
		}
		return messages;
	}

	@Override
	public void resetUnreadMsgCount() {
		conversation.resetUnreadMsgCount();
	}
}
