package com.dalvebex.hgzy.utils;

/**
 * 字符串工具
 */
public class StringUtils {

	private StringUtils() {
	}

	/**
	 * True for null, for text that is blank after trimming, and for the text "null" (a null value
	 * that was stored as text, e.g. by a raw table insert).
	 */
	public static boolean isEmpty(String str) {
		if (str == null) {
			return true;
		}
		String value = str.trim();
		return value.length() == 0 || "null".equalsIgnoreCase(value);
	}
}
