/*
 * The shared base of the HTTP commands. It builds the request URL from the configured server
 * address and the subclass's action, then parses the reply into one response object made on first
 * use. Subclasses supply getUrlAction and may change the result class and the response type.
 */
package com.dalvebex.hgzy.network.base;

import android.content.Context;
import android.text.TextUtils;

import com.dalvebex.libs.http.BaseHttpCommand;
import com.dalvebex.libs.http.IResponse;

/**
 * 表单和 JSON 命令的公共部分：地址、版本、会话 key 和应答解析。
 */
abstract class AbstractHttpCmd extends BaseHttpCommand {

	static final String KEY_VERSION = "version";
	static final String KEY_KEY = "key";

	private final Context context;

	private final String version;

	private IResponse<?> response;

	AbstractHttpCmd(Context context, String version) {
		// The application context is kept, or null when none was given.
		this.context = context != null ? context.getApplicationContext() : null;
		this.version = version;
	}

	/**
	 * 返回 action 部分的 URL，接在服务器地址后面
	 */
	protected abstract String getUrlAction();

	/**
	 * 应答解析成的类，默认只有应答头
	 */
	public Class<?> getResultClass() {
		return BaseHttpHeaderResult.class;
	}

	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<BaseHttpHeaderResult>();
	}

	public IResponse<?> getResponse() {
		// Created once and reused, so every parseResponse call hands its content to the same
		// object.
		if (response == null) {
			response = newResponse();
		}
		return response;
	}

	protected Context getContext() {
		return context;
	}

	protected String getVersion() {
		return version;
	}

	/**
	 * 当前用户的会话 key，没有时为 null
	 */
	protected String getSessionKey() {
		String key = HttpConfig.getInstance().getKey(context);
		// An empty key is turned into null, so callers need to test only for null.
		return TextUtils.isEmpty(key) ? null : key;
	}

	@Override
	protected String getRequestUrl() {
		// The action is appended as is, with no separator added between the address and the
		// action.
		return HttpConfig.getInstance().getServerAddress(context) + getUrlAction();
	}

	@Override
	protected IResponse<?> parseResponse(String content) throws Exception {
		IResponse<?> response = getResponse();
		response.parse(content, getResultClass());
		return response;
	}
}
