/*
 * Read access to one conversation's messages and counts, plus a reset of its unread count.
 */
package com.sm.lib.chat;

import java.util.List;

public interface IConversation {

	public String getUserName();

	public int getMsgCount();

	public IMessage getLastMessage();

	public List<IMessage> getAllMessages();

	public void resetUnreadMsgCount();
}
