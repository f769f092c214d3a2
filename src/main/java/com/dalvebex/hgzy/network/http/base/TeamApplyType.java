/*
 * Join modes with numeric codes 0, 1 and 2, read through getType.
 */
package com.dalvebex.hgzy.network.http.base;

/**
 * 加入团队的方式：直接加入、需要验证、不允许加入。getType 的文字即 TeamChatModel.teamApplyType。
 */
public enum TeamApplyType {
	Default(0), Verification(1), NotAllowed(2);

	private int type;

	private TeamApplyType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
