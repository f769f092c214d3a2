/*
 * Maps the two team visibility values to integer codes, with Public as 0 and Private as 1.
 */
package com.dalvebex.hgzy.network.http.base;

/**
 * 团队类型，getType 的文字即 TeamChatModel.teamType。
 */
public enum TeamType {
	Public(0), Private(1);

	private int type;

	private TeamType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
