/*
 * Two list kinds, each carrying a Chinese label returned by getType rather than a numeric code.
 */
package com.dalvebex.hgzy.network.http.base;

public enum JobShowListType {
	ALL_LIST("推荐技能秀"),FRIEND_LIST("好友的秀");
	
	private String type;
	JobShowListType(String type) {
		this.type=type;
	}
	public String getType() {
		return type;
	}
	
}
