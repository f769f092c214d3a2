/*
 * Holds a command's parsed reply: parse turns the JSON text into the given class with one shared
 * Gson, and getResult returns it, null until parse succeeds.
 */
package com.dalvebex.hgzy.network.base;

import com.dalvebex.libs.http.IResponse;
import com.google.gson.Gson;

import java.io.IOException;

/**
 * 用 gson 把应答 JSON 解析成命令的结果类。
 */
public class DefaultHttpResponse<T> implements IResponse<T> {

	private static final Gson GSON = new Gson();

	private T result;

	@SuppressWarnings("unchecked")
	@Override
	public void parse(String content, Class<?> resultClass) throws Exception {
		result = (T) GSON.fromJson(content, resultClass);
		// Gson returns null for empty content, which is reported as an IOException instead of
		// being kept as a null result.
		if (result == null) {
			throw new IOException("empty reply");
		}
	}

	@Override
	public T getResult() {
		return result;
	}
}
