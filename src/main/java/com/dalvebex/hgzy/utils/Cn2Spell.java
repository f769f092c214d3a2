package com.dalvebex.hgzy.utils;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母. The first-level characters of GB2312 (the 3755 common ones) are stored in
 * pinyin order, so the code of a character tells its initial: each letter starts at the first
 * code in SPELL_CODES. Letters come back in upper case, so a name sorts the same way whether it
 * is typed in Chinese, "A" or "a". Other characters (digits, signs, rarer characters outside the
 * first level) are kept as they are.
 */
public class Cn2Spell {

	/** GB2312 code of the first character of each initial, in the order of SPELL_LETTERS. */
	private static final int[] SPELL_CODES = {
			0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
			0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
			0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1 };

	/** No syllable starts with i, u or v. */
	private static final char[] SPELL_LETTERS = {
			'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J',
			'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
			'T', 'W', 'X', 'Y', 'Z' };

	/** Last code of the first level. */
	private static final int LEVEL1_END = 0xD7F9;

	private Cn2Spell() {
	}

	/**
	 * 首字母串, e.g. "张三" gives "ZS" and "Team一队" gives "TEAMYD"; null gives "".
	 */
	public static String converterToFirst1(String chines) {
		if (chines == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < chines.length(); i++) {
			char c = chines.charAt(i);
			if (c < 0x80) {
				builder.append(Character.toUpperCase(c));
			} else {
				builder.append(getFirstLetter(c));
			}
		}
		return builder.toString();
	}

	private static char getFirstLetter(char c) {
		byte[] bytes;
		try {
			bytes = String.valueOf(c).getBytes("GB2312");
		} catch (UnsupportedEncodingException e) {
			return c;
		}
		// A character GB2312 lacks is encoded as the single byte '?'.
		if (bytes.length < 2) {
			return c;
		}
		int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
		if (code < SPELL_CODES[0] || code > LEVEL1_END) {
			return c;
		}
		for (int i = SPELL_CODES.length - 1; i >= 0; i--) {
			if (code >= SPELL_CODES[i]) {
				return SPELL_LETTERS[i];
			}
		}
		return c;
	}
}
