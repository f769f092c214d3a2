/*
 * Maps phone visibility to integer codes. Unlike TeamType, Public is 1 and Private is 0 here.
 */
package com.dalvebex.hgzy.network.http.base;

/**
 * 电话号码是否公开，值即 isPhonePrivacy。
 */
public enum UserPhoneType {
	Public(1), Private(0);

	private int type;

	private UserPhoneType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
