/*
 * Builds the POST command that fetches a team's sign records. The base command sends the
 * parameters to the team/getSignList action. GetSignListComplete handles the response as a
 * GetSignListResult. Callers fill RequestParameters with the key constants and then call create.
 */
package com.dalvebex.hgzy.network.http.team.getSignList;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class GetSignListCmd extends BaseHttpPostCmd {
	/**
	 * Parameter names the caller uses when filling RequestParameters. Paging uses page and size,
	 * and the time range uses the two timestamp keys.
	 */
	public static final String KEY_TEAMID = "teamID";
	public static final String KEY_USERIDS = "userIDs";
	public static final String KEY_PAGE = "page";
	public static final String KEY_SIZE = "size";
	public static final String KEY_SIGNTIMESTAMP = "signTimeStamp";
	public static final String KEY_ENDTIMESTAMP = "endTimeStamp";

	private static final String CMD_URL = "team/getSignList";

	public GetSignListCmd(Context context, String version,
			RequestParameters parameters) {
		super(context, version, CMD_URL, parameters);
	}

	public static GetSignListCmd create(Context context,
			RequestParameters parameters) {
		// Fixes the API version at 1.0.
		return new GetSignListCmd(context, "1.0", parameters);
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
		// The cast in GetSignListComplete depends on this class, and so does the totalPages that
		// GetSignListBinding reads.
		return GetSignListResult.class;
	}

}
