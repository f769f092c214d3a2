/*
 * Defines the "user/login2" POST request. The constructor hands CMD_URL to BaseHttpPostCmd, and
 * getUrlAction returns that same constant. getResultClass names HttpUserResult as the reply type,
 * and newResponse supplies the response holder. The KEY constants are request parameter names;
 * nothing in this class reads them.
 */
package com.dalvebex.hgzy.network.http.user.login2;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.hgzy.network.http.base.HttpUserResult;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class Login2Cmd extends BaseHttpPostCmd {

	/**
	 * Phone and password identify the account, and the later keys carry location and device
	 * details.
	 */
	public static final String KEY_PHONE = "phone";
	public static final String KEY_PASSWORD = "password";
	public static final String KEY_LATITUDE = "latitude";
	public static final String KEY_LONGITUDE = "longitude";
	public static final String KEY_PLATFORMCODE = "platFormCode";
	public static final String KEY_SYSTEMVERSION = "systemVersion";
	public static final String KEY_SHARESDKVERSION = "shareSDKVersion";
	public static final String KEY_MACHINETYPE = "machineType";
	public static final String KEY_IMEI = "imei";

	/**
	 * Always passes "1.0" as the version argument; the public constructor lets a caller choose
	 * another.
	 */
	public static Login2Cmd create(Context context, RequestParameters parame) {
		return new Login2Cmd(context, "1.0", parame);
	}

	/**
	 * The endpoint is fixed to CMD_URL whatever version is passed, and parame goes to the
	 * superclass as given.
	 */
	public Login2Cmd(Context context, String version, RequestParameters parame) {
		super(context, version, CMD_URL, parame);
	}

	private static final String CMD_URL = "user/login2";

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	@Override
	public Class<?> getResultClass() {
		return HttpUserResult.class;
	}

	/**
	 * Builds a new DefaultHttpResponse on every call instead of reusing one.
	 */
	@Override
	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<Object>();
	}

}
