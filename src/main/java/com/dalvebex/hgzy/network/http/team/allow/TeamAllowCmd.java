/*
 * POST command for team/allow. Callers supply teamID and userID under the two KEY_ constants, and
 * create fixes the version at 1.0. No result class or response type is declared here.
 */
package com.dalvebex.hgzy.network.http.team.allow;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 同意用户加入团队的申请
 */
public class TeamAllowCmd extends BaseHttpPostCmd {

	private static final String CMD_URL = "team/allow";

	public static final String KEY_TEAMID = "teamID";
	public static final String KEY_USERID = "userID";

	public static TeamAllowCmd create(Context context, RequestParameters params) {
		return new TeamAllowCmd(context, "1.0", params);
	}

	public TeamAllowCmd(Context context, String version, RequestParameters params) {
		super(context, version, CMD_URL, params);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}
}
