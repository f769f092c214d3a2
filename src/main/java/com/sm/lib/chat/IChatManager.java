package com.sm.lib.chat;

import com.sm.lib.chat.listener.ICallBack;
import com.sm.lib.chat.listener.IConnectionListener;

import java.util.Hashtable;

/**
 * 会话管理：登录、退出、会话、发送消息
 */
public interface IChatManager {

	/**
	 * On success the name and password are kept as the SDK model's credentials.
	 */
	public void login(String userName, String password, ICallBack callBack);

	/**
	 * On success the stored credentials are cleared.
	 */
	public void logout(ICallBack callBack);

	public void activityResumed();

	public void addConnectionListener(IConnectionListener connectionListener);

	public Hashtable<String, IConversation> getAllConversations();

	/**
	 * 单聊为对方用户名，群聊为群组ID
	 */
	public IConversation getConversation(String userName);

	public boolean deleteConversation(String userName);

	public int getUnreadMsgsCount();

	public IMessage createTxtSendMessage(String content, String to, IMessage.SMChatType chatType);

	public void sendMessage(IMessage message, ICallBack callBack);
}
