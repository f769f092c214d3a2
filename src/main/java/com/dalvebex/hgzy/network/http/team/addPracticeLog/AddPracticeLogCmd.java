/*
 * JSON-body POST command for team/addPracticeLog. Callers fill a JsonRequestParameters using the
 * six KEY_ constants, and create builds the command at version 1.0. getResultClass and newResponse
 * tell the base class to parse the reply as AddPracticeLogResult.
 */
package com.dalvebex.hgzy.network.http.team.addPracticeLog;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpJsonPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.JsonRequestParameters;

/**
 * 添加专业实践日志
 */
public class AddPracticeLogCmd extends BaseHttpJsonPostCmd {

	private static final String CMD_URL = "team/addPracticeLog";

	public static final String KEY_TEAMID = "teamID";
	public static final String KEY_LOGTITLE = "logTitle";
	public static final String KEY_LOGCONTENT = "logContent";
	public static final String KEY_LOGBEGINTIME = "logBeginTime";
	public static final String KEY_LOGENDTIME = "logEndTime";
	public static final String KEY_LOGTYPE = "logType";

	public static AddPracticeLogCmd create(Context context, JsonRequestParameters params) {
		return new AddPracticeLogCmd(context, "1.0", params);
	}

	/**
	 * Takes JsonRequestParameters rather than RequestParameters because the class extends
	 * BaseHttpJsonPostCmd.
	 */
	public AddPracticeLogCmd(Context context, String version, JsonRequestParameters params) {
		super(context, version, CMD_URL, params);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	@Override
	public Class<?> getResultClass() {
		return AddPracticeLogResult.class;
	}

	/**
	 * Keep this type parameter and getResultClass in step with the cast in AddPracticeLogComplete,
	 * which assumes an AddPracticeLogResult.
	 */
	@Override
	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<AddPracticeLogResult>();
	}
}
