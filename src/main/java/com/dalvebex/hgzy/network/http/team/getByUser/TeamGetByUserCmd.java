/*
 * POST command for the team getByUser endpoint at API version 1.0, paged through KEY_PAGE and
 * KEY_SIZE. Its reply is typed as HttpTeamListResult both in getResultClass and in newResponse,
 * and TeamGetByUserComplete casts to that type.
 */
package com.dalvebex.hgzy.network.http.team.getByUser;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class TeamGetByUserCmd extends BaseHttpPostCmd {

	private static final String CMD_URL = "team/getByUser";

	/**
	 * Parameter names for page size and page index, placed in the RequestParameters passed to
	 * create.
	 */
	public static final String KEY_SIZE = "size";
	public static final String KEY_PAGE = "page";

	public static TeamGetByUserCmd create(Context context, RequestParameters params) {
		return new TeamGetByUserCmd(context, "1.0", params);
	}

	public TeamGetByUserCmd(Context context, String version, RequestParameters params) {
		super(context, version, CMD_URL, params);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	@Override
	public Class<?> getResultClass() {
		return HttpTeamListResult.class;
	}

	@Override
	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<HttpTeamListResult>();
	}

}
