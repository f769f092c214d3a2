/*
 * Log periods, each with a numeric code 1, 2 or 3 and a display label.
 */
package com.dalvebex.hgzy.network.http.base;

/**
 * 实践日志的类型：日志、周志、月志。
 */
public enum TeamLogType {
	Day(1, "日志"), Week(2, "周志"), Month(3, "月志");

	private int type;

	private String value;

	private TeamLogType(int type, String value) {
		this.type = type;
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}
