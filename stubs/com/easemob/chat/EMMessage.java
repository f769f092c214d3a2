package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Easemob chat SDK's EMMessage (not available here): own code, the members the
 * app's chat layer calls. A sent message is from the logged-in user; the receiver gets a copy with
 * direct RECEIVE and the same id.
 */
public class EMMessage {

	public enum Type {
		TXT, IMAGE, VOICE, CMD
	}

	public enum ChatType {
		Chat, GroupChat
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public Direct direct = Direct.SEND;
	private final Type type;
	private String msgId;
	private String from;
	private String to;
	private ChatType chatType = ChatType.Chat;
	private MessageBody body;
	private Map<String, String> attributes = new HashMap<String, String>();

	private EMMessage(Type type) {
		this.type = type;
	}

	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage(type);
		message.msgId = UUID.randomUUID().toString();
		message.from = EMChatManager.getInstance().getCurrentUser();
		return message;
	}

	EMMessage received() {
		EMMessage message = new EMMessage(type);
		message.direct = Direct.RECEIVE;
		message.msgId = msgId;
		message.from = from;
		message.to = to;
		message.chatType = chatType;
		message.body = body;
		message.attributes = attributes;
		return message;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	/** The peer's user name, or the group ID in a group chat. */
	public void setReceipt(String to) {
		this.to = to;
	}

	public Type getType() {
		return type;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public MessageBody getBody() {
		return body;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public String getStringAttribute(String key, String defaultValue) {
		String value = attributes.get(key);
		return value != null ? value : defaultValue;
	}
}
