/*
 * Defines the "user/loginByOpenid" POST request. The constructor passes CMD_URL to
 * BaseHttpPostCmd, and getUrlAction returns the same constant. Replies are typed as
 * HttpUserResult, the same type the phone login and register commands name. The KEY constants name
 * the openid, the profile fields and the location parameters, but this class never reads them.
 */
package com.dalvebex.hgzy.network.http.user.loginbyopenid;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.hgzy.network.http.base.HttpUserResult;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class LoginByOpenidCmd extends BaseHttpPostCmd {


	public static final String KEY_TYPE = "type";
	public static final String KEY_OPENID = "openid";
	public static final String KEY_NICKNAME = "nickName";
	public static final String KEY_GENDER = "gender";
	public static final String KEY_IMGURL = "imgUrl";
	public static final String KEY_LONGITUDE = "longitude";
	public static final String KEY_LATITUDE = "latitude";

	/**
	 * Always passes "1.0" as the version argument.
	 */
	public static LoginByOpenidCmd create(Context context, RequestParameters parame) {
		return new LoginByOpenidCmd(context, "1.0", parame);
	}

	/**
	 * The endpoint always comes from CMD_URL; only the version and parameters vary per instance.
	 */
	public LoginByOpenidCmd(Context context, String version, RequestParameters parame) {
		super(context, version, CMD_URL, parame);
	}

	private static final String CMD_URL = "user/loginByOpenid";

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
