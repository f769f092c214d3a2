/*
 * Builds the body of a JSON POST command. writeBody turns the caller's parameters into one JSON
 * object, adds version and, when a session key exists, the key, then writes it as UTF-8 bytes to
 * match the declared content type.
 */
package com.dalvebex.hgzy.network.base;

import android.content.Context;

import com.dalvebex.libs.http.JsonRequestParameters;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;

/**
 * JSON POST 命令：参数作为一个 JSON 对象发送，带上 version，登录后还带上 key。
 */
public abstract class BaseHttpJsonPostCmd extends AbstractHttpCmd {

	private final JsonRequestParameters jsonRequestParameters;

	public BaseHttpJsonPostCmd(Context context, String version, String url, JsonRequestParameters jsonRequestParameters) {
		super(context, version);
		// A null parameter set becomes an empty one, so writeBody never checks for null and an
		// empty request still sends version.
		this.jsonRequestParameters = jsonRequestParameters != null ? jsonRequestParameters : new JsonRequestParameters();
	}

	@Override
	protected String getContentType() {
		return "application/json; charset=UTF-8";
	}

	@Override
	protected void writeBody(OutputStream out) throws IOException {
		JsonObject body = jsonRequestParameters.toJsonObject();
		// version and key are added after the caller's entries, and Gson's addProperty replaces a
		// member with the same name.
		body.addProperty(KEY_VERSION, getVersion());
		String key = getSessionKey();
		// When getSessionKey returns null, the key field is left out of the body.
		if (key != null) {
			body.addProperty(KEY_KEY, key);
		}
		out.write(body.toString().getBytes("UTF-8"));
	}
}
