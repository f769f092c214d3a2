/*
 * Defines a register POST request to the same "user/register" path as RegistCmd. It differs only
 * in its KEY constants, which add platform, system and SDK versions, machine type, IMEI and an SMS
 * verification code. The constructor and getUrlAction both use CMD_URL, and replies are typed as
 * HttpUserResult.
 */
package com.dalvebex.hgzy.network.http.user.regist2;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.hgzy.network.http.base.HttpUserResult;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class Regist2Cmd extends BaseHttpPostCmd {

	public static final String KEY_PHONE = "phone";
	public static final String KEY_PASSWORD = "password";
	public static final String KEY_LATITUDE = "latitude";
	public static final String KEY_LONGITUDE = "longitude";
	public static final String KEY_PLATFORMCODE = "platFormCode";
	public static final String KEY_SYSTEMVERSION = "systemVersion";
	public static final String KEY_SHARESDKVERSION = "shareSDKVersion";
	public static final String KEY_MACHINETYPE = "machineType";
	public static final String KEY_IMEI = "imei";
	public static final String KEY_SMSVERIFYCODE = "smsVerifyCode";

	public static Regist2Cmd create(Context context, RequestParameters parame) {
		return new Regist2Cmd(context, "1.0", parame);
	}

	public Regist2Cmd(Context context, String version, RequestParameters parame) {
		super(context, version, CMD_URL, parame);
	}

	/**
	 * This is the same path string as RegistCmd.CMD_URL, so both commands post to one endpoint and
	 * differ only in the parameters a caller supplies.
	 */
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
