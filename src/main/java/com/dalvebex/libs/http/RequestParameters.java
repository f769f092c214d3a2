/*
 * Form parameters kept as an ordered list of key-value pairs, so a key can appear more than once,
 * plus a separate map of file paths keyed by part name. getStringParams turns each value into text
 * and skips pairs whose key or value is null. toFormString then joins them URL-encoded with &.
 */
package com.dalvebex.libs.http;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 表单请求参数。put 替换同名参数，add 追加；列表等对象以 JSON 文本发送；值为 null 的参数不发送。
 * putFilePath 加入的文件以 multipart 的文件部分发送，部分名为其 key。
 */
public class RequestParameters {

	private static final Gson GSON = new Gson();

	private final List<Map.Entry<String, Object>> params = new ArrayList<Map.Entry<String, Object>>();

	private final Map<String, String> filePaths = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		put(key, (Object) value);
	}

	public void put(String key, Object value) {
		// Removes every earlier entry of the key, then appends, so the key moves to the end.
		// Example: add a=1, add b=2, put a=3 leaves b=2, a=3.
		remove(key);
		params.add(new AbstractMap.SimpleEntry<String, Object>(key, value));
	}

	public void add(String key, String value) {
		params.add(new AbstractMap.SimpleEntry<String, Object>(key, value));
	}

	public void putFilePath(String key, String filePath) {
		filePaths.put(key, filePath);
	}

	public void remove(String key) {
		Iterator<Map.Entry<String, Object>> iterator = params.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().getKey().equals(key)) {
				iterator.remove();
			}
		}
	}

	public boolean hasFiles() {
		return !filePaths.isEmpty();
	}

	public Map<String, String> getFilePaths() {
		// Returns the live map, so changes made through it change these parameters.
		return filePaths;
	}

	/**
	 * 参数的文本值，null 值的参数不在其中。
	 */
	public List<Map.Entry<String, String>> getStringParams() {
		List<Map.Entry<String, String>> list = new ArrayList<Map.Entry<String, String>>();
		for (Map.Entry<String, Object> entry : params) {
			if (entry.getKey() != null && entry.getValue() != null) {
				list.add(new AbstractMap.SimpleEntry<String, String>(entry.getKey(), toText(entry.getValue())));
			}
		}
		return list;
	}

	/**
	 * application/x-www-form-urlencoded 格式的参数文本。
	 */
	public String toFormString(String charset) throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> entry : getStringParams()) {
			if (builder.length() > 0) {
				builder.append('&');
			}
			builder.append(URLEncoder.encode(entry.getKey(), charset));
			builder.append('=');
			builder.append(URLEncoder.encode(entry.getValue(), charset));
		}
		return builder.toString();
	}

	private static String toText(Object value) {
		if (value instanceof String) {
			return (String) value;
		}
		// Example: a List of "a" and "b" is sent as the JSON text ["a","b"]; numbers and booleans
		// go through String.valueOf, so 3 becomes "3".
		if (value instanceof Collection || value instanceof Map || value.getClass().isArray()) {
			return GSON.toJson(value);
		}
		return String.valueOf(value);
	}
}
