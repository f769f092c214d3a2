/*
 * Builds the POST request that fetches a team's notices from the "team/getNotice" action, with key
 * names for the team id, the earliest update timestamp, page and size. The create factory fixes
 * the version at "1.0", and the response is parsed into TeamNotifyResult, the same type that
 * TeamNotifyComplete casts to.
 */
package com.dalvebex.hgzy.network.http.team.notify;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 获取团队公告
 * 
 */
public class TeamGetNotifyCmd extends BaseHttpPostCmd {
	/**
	 * Action path, passed to the base class and also returned by getUrlAction.
	 */
	private static final String CMD_URL = "team/getNotice";

	/* 团队id */
	public static final String KEY_TEAMID = "teamID";
	/* 最早更新时间 */
	public static final String KEY_BEGINTIMESTAMP = "beginTimeStamp";
	/**
	 * Paging keys; this class only names them, and the caller puts their values into the
	 * RequestParameters.
	 */
	public static final String KEY_PAGE = "page";
	public static final String KEY_SIZE = "size";

	public TeamGetNotifyCmd(Context context, String version,
			RequestParameters params) {
		super(context, version, CMD_URL, params);
	}

	public static TeamGetNotifyCmd create(Context context,
			RequestParameters params) {
		// Every command made through the factory is sent as version "1.0"; use the constructor for
		// any other version.
		return new TeamGetNotifyCmd(context, "1.0", params);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	@Override
	public Class<?> getResultClass() {
		// Must match the cast in TeamNotifyComplete, or newSuccessModelBinding throws a
		// ClassCastException.
		return TeamNotifyResult.class;
	}

	@Override
	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<TeamNotifyResult>();
	}

}
