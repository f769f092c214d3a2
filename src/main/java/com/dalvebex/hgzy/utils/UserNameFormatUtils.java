package com.dalvebex.hgzy.utils;

import java.util.regex.Pattern;

/**
 * 用户名格式: a real name of 2 to 10 characters, Chinese characters or letters, words joined by
 * single spaces or a middle dot (e.g. "张三", "Tom Lee", "买买提·艾力").
 */
public class UserNameFormatUtils {

	private static final Pattern NAME = Pattern
			.compile("^[\\u4e00-\\u9fa5A-Za-z]+([ \\u00b7][\\u4e00-\\u9fa5A-Za-z]+)*$");

	private static final int MIN_LENGTH = 2;

	private static final int MAX_LENGTH = 10;

	private UserNameFormatUtils() {
	}

	public static boolean isFormatCorrect(String userName) {
		if (userName == null) {
			return false;
		}
		int length = userName.length();
		return length >= MIN_LENGTH && length <= MAX_LENGTH && NAME.matcher(userName).matches();
	}
}
