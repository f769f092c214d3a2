/*
 * POST command for team/apply with a single teamID parameter. create fixes the version at 1.0, and
 * unlike the commands that parse a typed reply, it declares no result class.
 */
package com.dalvebex.hgzy.network.http.team.apply;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 申请加入团队（或接受团队的邀请）
 */
public class TeamApplyCmd extends BaseHttpPostCmd {

	private static final String CMD_URL = "team/apply";

	public static final String KEY_TEAMID = "teamID";

	public static TeamApplyCmd create(Context context, RequestParameters params) {
		return new TeamApplyCmd(context, "1.0", params);
	}

	public TeamApplyCmd(Context context, String version, RequestParameters params) {
		super(context, version, CMD_URL, params);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}
}
