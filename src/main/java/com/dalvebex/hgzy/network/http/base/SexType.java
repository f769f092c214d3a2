package com.dalvebex.hgzy.network.http.base;

/**
 * 性别，值即 userGender 保存的文字。
 */
public enum SexType {
	Man("男"), WoMan("女");

	private String value;

	private SexType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
