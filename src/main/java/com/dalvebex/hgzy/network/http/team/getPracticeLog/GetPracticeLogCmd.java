/*
 * Builds the POST command that fetches a team's practice log. The base command sends the given
 * parameters to the team/getPracticeLog action. GetPracticeLogComplete then handles the parsed
 * GetPracticeLogResult. Callers fill RequestParameters using the key constants below and then call
 * create.
 */
package com.dalvebex.hgzy.network.http.team.getPracticeLog;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class GetPracticeLogCmd extends BaseHttpPostCmd {
	/**
	 * Parameter names the caller uses when filling RequestParameters. The userIDs, page, size and
	 * time keys sit next to the team key.
	 */
	public static final String KEY_TEAMID = "teamID";
	public static final String KEY_USERIDS = "userIDs";
	public static final String KEY_PAGE = "page";
	public static final String KEY_SIZE = "size";
	public static final String KEY_LOGBEGINTIME = "logBeginTime";
	public static final String KEY_LOGENDTIME = "logEndTime";
	public static final String KEY_BEGINTIMESTAMP = "beginTimeStamp";
	public static final String KEY_LOGTYPE = "logType";

	private static final String CMD_URL = "team/getPracticeLog";

	public GetPracticeLogCmd(Context context, String version,
			RequestParameters parameters) {
		super(context, version, CMD_URL, parameters);
	}

	public static GetPracticeLogCmd create(Context context,
			RequestParameters parameters) {
		// Fixes the API version at 1.0 for every command built this way.
		return new GetPracticeLogCmd(context, "1.0", parameters);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	@Override
	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<>();
	}

	@Override
	public Class<?> getResultClass() {
		// Tells the base command which result type to build. The cast in GetPracticeLogComplete
		// relies on this class.
		return GetPracticeLogResult.class;
	}

}
