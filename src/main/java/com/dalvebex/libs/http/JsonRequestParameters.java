/*
 * LinkedHashMap keeps the order of the put calls, and a put on an existing key replaces its value
 * where it stood.
 */
package com.dalvebex.libs.http;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON 请求参数，作为一个 JSON 对象发送；值为 null 的参数不发送。
 */
public class JsonRequestParameters {

	private static final Gson GSON = new Gson();

	private final Map<String, Object> params = new LinkedHashMap<String, Object>();

	public void put(String key, Object value) {
		params.put(key, value);
	}

	public JsonObject toJsonObject() {
		return GSON.toJsonTree(params).getAsJsonObject();
	}

	public String toJson() {
		return GSON.toJson(toJsonObject());
	}
}
