/*
 * Builds the POST command that fetches one user's sign records in a team. It targets the
 * team/getUserSign action. GetUserSignComplete handles the response as a GetUserSignResult.
 * Callers fill RequestParameters with the keys below and then call create.
 */
package com.dalvebex.hgzy.network.http.team.getUserSign;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class GetUserSignCmd extends BaseHttpPostCmd {

	/**
	 * Parameter names for the user, the team and the sign timestamp, which the caller sets in
	 * RequestParameters.
	 */
	public static final String KEY_USERID = "userID";
	public static final String KEY_TEAMID = "teamID";
	public static final String KEY_SIGNTIMESTAMP = "signTimeStamp";

	private static final String CMD_URL = "team/getUserSign";

	public static GetUserSignCmd create(Context context,
			RequestParameters parameters) {
		// Fixes the API version at 1.0.
		return new GetUserSignCmd(context, "1.0", parameters);
	}

	public GetUserSignCmd(Context context, String version,
			RequestParameters parameters) {
		super(context, version, CMD_URL, parameters);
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
		// GetUserSignComplete casts the parsed object to this class. The two must stay in step.
		return GetUserSignResult.class;
	}

}
