package com.dalvebex.hgzy.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Base64 of images sent inline in JSON requests (avatar, team logo).
 */
public class Base64 {

	private Base64() {
	}

	/**
	 * The bitmap as JPEG (quality 100) in Base64 without line breaks; null gives null.
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return encodeToString(baos.toByteArray(), android.util.Base64.NO_WRAP);
	}

	/**
	 * Same flags as android.util.Base64 (0 is DEFAULT, which breaks lines every 76 characters).
	 */
	public static String encodeToString(byte[] input, int flags) {
		return android.util.Base64.encodeToString(input, flags);
	}
}
