/*
 * Wraps one SDK message behind IMessage so callers need no SDK types. It maps the SDK's chat type,
 * direction and message type onto the library's own enums, and turns cmd bodies into
 * AbsCmdMessageBody.
 */
package com.sm.iml.hx.chat;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.sm.lib.chat.IMessage;
import com.sm.lib.chat.messagebody.AbsCmdMessageBody;

/**
 * 环信消息
 */
public class HXMessage implements IMessage {

	private final EMMessage message;

	public HXMessage(EMMessage message) {
		this.message = message;
	}

	/**
	 * Package-private access lets code in this package reach the underlying SDK message.
	 */
	EMMessage getEMMessage() {
		return message;
	}

	@Override
	public SMChatType getChatType() {
		// Only GroupChat maps to group; every other SDK chat type reads as single.
		return message.getChatType() == EMMessage.ChatType.GroupChat ? SMChatType.CHATTYPE_GROUP : SMChatType.CHATTYPE_SINGLE;
	}

	@Override
	public Direct getDirect() {
		// Any direction other than RECEIVE is reported as SEND.
		return message.direct == EMMessage.Direct.RECEIVE ? Direct.RECEIVE : Direct.SEND;
	}

	@Override
	public MessageType getType() {
		// The mapping goes by constant name, so an SDK type with no same-named constant among TXT,
		// IMAGE, VOICE and CMD makes valueOf throw IllegalArgumentException.
		return MessageType.valueOf(message.getType().name());
	}

	@Override
	public String getFrom() {
		return message.getFrom();
	}

	@Override
	public String getTo() {
		return message.getTo();
	}

	@Override
	public String getStringAttribute(String key, String defaultValue) {
		return message.getStringAttribute(key, defaultValue);
	}

	@Override
	public void setAttribute(String key, String value) {
		message.setAttribute(key, value);
	}

	@Override
	public String getTextMessageContent() {
		return message.getBody() instanceof TextMessageBody ? ((TextMessageBody) message.getBody()).getMessage() : "";
	}

	@Override
	public Object getBody() {
		if (message.getBody() instanceof CmdMessageBody) {
			// The action is read once into a final local, and the anonymous body returns that
			// captured value.
			final String action = ((CmdMessageBody) message.getBody()).action;
			return new AbsCmdMessageBody() {
				@Override
				public String getAction() {
					return action;
				}
			};
		}
		return message.getBody();
	}
}
