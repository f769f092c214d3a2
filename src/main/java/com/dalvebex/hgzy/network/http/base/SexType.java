package com.dalvebex.hgzy.network.http.base;

/**
 * 性别，值即 userGender 保存的文字, 与 R.array.array_sex 的各项相同。
 */
public enum SexType {
	Man("Man"), WoMan("Woman");

	private String value;

	private SexType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
