/*
 * Defines the "user/visited" POST request, whose reply is parsed as UserVisitsdResult.
 * UserVisitsdComplete reads that result, and its successful case is shown through
 * UserVisitsdBinding.
 */
package com.dalvebex.hgzy.network.http.user.visited;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class UserVisitedCmd extends BaseHttpPostCmd {

	private static final String CMD_URL = "user/visited";

	public static UserVisitedCmd create(Context context, RequestParameters parame) {
		return new UserVisitedCmd(context, "1.0", CMD_URL, parame);
	}

	/**
	 * cmd_url goes to the superclass, but getUrlAction ignores it and returns CMD_URL.
	 */
	public UserVisitedCmd(Context context, String version,String cmd_url, RequestParameters parame) {
		super(context, version, cmd_url, parame);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	@Override
	public Class<?> getResultClass() {
		return UserVisitsdResult.class;
	}

	@Override
	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<Object>();
	}

}
