/*
 * Two choices for starting a chat, each carrying a Chinese label returned by getType; no numeric
 * code is kept.
 */
package com.dalvebex.hgzy.network.http.base;

public enum MessageListType {
	FRIEND_LIST("发起好友聊天"),TEAM_LIST("发起团队聊天");

	
	
	private String type;
	private MessageListType(String type) {
		this.type=type;
	}
	public String getType() {
		return type;
	}
}
