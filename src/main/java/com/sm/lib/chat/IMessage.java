package com.sm.lib.chat;

/**
 * 聊天消息
 */
public interface IMessage {

	public enum SMChatType {
		CHATTYPE_SINGLE, CHATTYPE_GROUP
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public enum MessageType {
		TXT, IMAGE, VOICE, CMD
	}

	public SMChatType getChatType();

	public Direct getDirect();

	public MessageType getType();

	public String getFrom();

	public String getTo();

	public String getStringAttribute(String key, String defaultValue);

	public void setAttribute(String key, String value);

	/**
	 * Empty for messages that are not text.
	 */
	public String getTextMessageContent();

	/**
	 * A CMD message's body is an AbsCmdMessageBody.
	 */
	public Object getBody();
}
