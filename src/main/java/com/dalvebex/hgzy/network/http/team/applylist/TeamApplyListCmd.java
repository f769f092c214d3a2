/*
 * Builds the POST command for the team apply-list endpoint, sending caller-supplied parameters and
 * naming TeamApplyListResult as the reply type that TeamApplyListComplete later casts to.
 */
package com.dalvebex.hgzy.network.http.team.applylist;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.libs.http.RequestParameters;

public class TeamApplyListCmd extends BaseHttpPostCmd {

	private static final String CMD_URL = "team/applylist";

	/**
	 * Parameter name under which callers put the team id into the RequestParameters passed to
	 * create.
	 */
	public static final String KEY_TEAMID = "teamID";

	public static TeamApplyListCmd create(Context context, RequestParameters params) {
		// Fixes the API version at "1.0"; use the public constructor for another version.
		return new TeamApplyListCmd(context, "1.0", params);
	}

	public TeamApplyListCmd(Context context, String version, RequestParameters params) {
		super(context, version, CMD_URL, params);

	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	@Override
	public Class<?> getResultClass() {
		return TeamApplyListResult.class;
	}

}
