/*
 * Builds the POST request that records a team check-in through the "team/sign" action, with keys
 * for the team id, location text, latitude, longitude and timestamp. Unlike the other commands
 * here, it overrides neither getResultClass nor newResponse, so the reply is handled however
 * BaseHttpPostCmd handles it by default.
 */
package com.dalvebex.hgzy.network.http.team.sign;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 团队签到
 * 
 */
public class TeamSignCmd extends BaseHttpPostCmd {
	/**
	 * Action path, passed to the base class and also returned by getUrlAction.
	 */
	private static final String CMD_URL = "team/sign";

	/* 团队ID */
	public static final String KEY_TEAMID = "teamID";
	/* 签到地址 */
	public static final String KEY_SIGNLOCATION = "signLocation";
	/* 签到纬度 */
	public static final String KEY_LATITUDE = "latitude";
	/* 签到经度 */
	public static final String KEY_LONGITUDE = "longitude";
	/* 时间戳 */
	public static final String KEY_SIGNTIMESTAMP = "signTimeStamp";

	public TeamSignCmd(Context context, String version,
			RequestParameters params) {
		super(context, version, CMD_URL, params);
	}

	public static TeamSignCmd create(Context context, RequestParameters params) {
		// The factory always uses version "1.0".
		return new TeamSignCmd(context, "1.0", params);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

}
