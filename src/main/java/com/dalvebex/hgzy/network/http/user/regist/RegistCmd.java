/*
 * Defines a "user/register" POST request with five parameter names. It uses the same endpoint path
 * and HttpUserResult reply type as Regist2Cmd. The constructor and getUrlAction both use CMD_URL,
 * and newResponse gives a new DefaultHttpResponse on each call.
 */
package com.dalvebex.hgzy.network.http.user.regist;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.hgzy.network.http.base.HttpUserResult;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class RegistCmd extends BaseHttpPostCmd {

	public static final String KEY_PHONE = "phone";
	public static final String KEY_PASSWORD = "password";
	public static final String KEY_LATITUDE = "latitude";
	public static final String KEY_LONGITUDE = "longitude";
	public static final String KEY_IDCODE = "idcode";

	/**
	 * Fixes the version argument at "1.0" and forwards parame unchanged.
	 */
	public static RegistCmd create(Context context, RequestParameters parame) {
		return new RegistCmd(context, "1.0", parame);
	}

	public RegistCmd(Context context, String version, RequestParameters parame) {
		super(context, version, CMD_URL, parame);
	}

	private static final String CMD_URL = "user/register";

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	@Override
	public Class<?> getResultClass() {
		return HttpUserResult.class;
	}

	@Override
	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<Object>();
	}

}
