/*
 * Lets the app tell the chat layer that it is ready for message broadcasts.
 */
package com.sm.lib.chat;

public interface IChat {

	/**
	 * 应用已准备好接收消息广播，之前收到的消息此时才发出
	 */
	public void setAppInited();
}
