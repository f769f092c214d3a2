/*
 * POST command for team/getDetails, keyed by teamID. getResultClass and newResponse name
 * TeamGetDetailsResult as the reply type, and TeamGetDetailsComplete relies on that type when it
 * casts the reply.
 */
package com.dalvebex.hgzy.network.http.team.getDetails;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 获取团队详情
 */
public class TeamGetDetailsCmd extends BaseHttpPostCmd {

	private static final String CMD_URL = "team/getDetails";

	public static final String KEY_TEAMID = "teamID";

	public static TeamGetDetailsCmd create(Context context, RequestParameters params) {
		return new TeamGetDetailsCmd(context, "1.0", params);
	}

	public TeamGetDetailsCmd(Context context, String version, RequestParameters params) {
		super(context, version, CMD_URL, params);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	/**
	 * If this class changes, the cast in TeamGetDetailsComplete must change with it.
	 */
	@Override
	public Class<?> getResultClass() {
		return TeamGetDetailsResult.class;
	}

	@Override
	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<TeamGetDetailsResult>();
	}
}
