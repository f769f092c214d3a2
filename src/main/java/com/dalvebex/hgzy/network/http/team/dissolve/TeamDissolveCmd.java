/*
 * POST command for the team dissolve endpoint at API version 1.0, with the team id supplied under
 * KEY_TEAMID. Unlike the sibling commands, its CMD_URL starts with a slash, and the same string
 * goes both to the base constructor and out of getUrlAction.
 */
package com.dalvebex.hgzy.network.http.team.dissolve;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.libs.http.RequestParameters;

public class TeamDissolveCmd extends BaseHttpPostCmd {

	private static final String CMD_URL = "/team/dissolve";

	public static final String KEY_TEAMID = "teamID";

	public static TeamDissolveCmd create(Context context, RequestParameters parameters) {
		return new TeamDissolveCmd(context, "1.0", parameters);
	}

	public TeamDissolveCmd(Context context, String version, RequestParameters requestParameters) {
		super(context, version, CMD_URL, requestParameters);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

}
