/*
 * JSON POST command for the team delPracticeLog endpoint, sending a JSON body keyed by
 * KEY_LOGUUID. The reply is typed as AddPracticeLogResult, and newResponse supplies a
 * DefaultHttpResponse of that same type, so the two overrides name one result class.
 */
package com.dalvebex.hgzy.network.http.team.delPracticeLog;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpJsonPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.hgzy.network.http.team.addPracticeLog.AddPracticeLogResult;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.JsonRequestParameters;

public class DelPracticeLogCmd extends BaseHttpJsonPostCmd {

	private static final String CMD_URL = "team/delPracticeLog";

	/**
	 * JSON field name for the identifier of the practice log to delete.
	 */
	public static final String KEY_LOGUUID = "logUUID";

	public static DelPracticeLogCmd create(Context context, JsonRequestParameters jsonRequestParameters) {
		return new DelPracticeLogCmd(context, "1.0", jsonRequestParameters);
	}

	public DelPracticeLogCmd(Context context, String version, JsonRequestParameters jsonRequestParameters) {
		super(context, version, CMD_URL, jsonRequestParameters);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	@Override
	public Class<?> getResultClass() {
		return AddPracticeLogResult.class;
	}

	@Override
	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<AddPracticeLogResult>();
	}

}
