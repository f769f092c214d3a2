package com.easemob.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Stand-in for the Easemob chat SDK's HanziToPinyin (not available here): own code. Splits a text
 * into one token per character; a Chinese character's target is its pinyin without tone marks
 * (through ICU's Han-Latin transliteration), any other character's target is itself.
 */
public class HanziToPinyin {

	public static class Token {
		public String target;
	}

	private static HanziToPinyin instance;
	private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

	public static synchronized HanziToPinyin getInstance() {
		if (instance == null) {
			instance = new HanziToPinyin();
		}
		return instance;
	}

	public ArrayList<Token> get(String input) {
		ArrayList<Token> tokens = new ArrayList<Token>();
		for (int i = 0; i < input.length(); i = input.offsetByCodePoints(i, 1)) {
			String source = input.substring(i, input.offsetByCodePoints(i, 1));
			Token token = new Token();
			token.target = Character.UnicodeScript.of(source.codePointAt(0)) == Character.UnicodeScript.HAN
					? transliterator.transliterate(source).trim() : source;
			tokens.add(token);
		}
		return tokens;
	}
}
