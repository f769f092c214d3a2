/*
 * POST command for team/getMembers, keyed by teamID. create fixes the version at 1.0, and
 * getResultClass and newResponse make the reply parse as TeamGetMembersResult, the type that
 * TeamGetMembersComplete casts to.
 */
package com.dalvebex.hgzy.network.http.team.getMembers;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 获取团队成员：团长、管理员和普通成员
 */
public class TeamGetMembersCmd extends BaseHttpPostCmd {

	private static final String CMD_URL = "team/getMembers";

	public static final String KEY_TEAMID = "teamID";

	public static TeamGetMembersCmd create(Context context, RequestParameters params) {
		return new TeamGetMembersCmd(context, "1.0", params);
	}

	public TeamGetMembersCmd(Context context, String version, RequestParameters params) {
		super(context, version, CMD_URL, params);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	@Override
	public Class<?> getResultClass() {
		return TeamGetMembersResult.class;
	}

	/**
	 * Keep this type parameter equal to the class returned by getResultClass.
	 */
	@Override
	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<TeamGetMembersResult>();
	}
}
