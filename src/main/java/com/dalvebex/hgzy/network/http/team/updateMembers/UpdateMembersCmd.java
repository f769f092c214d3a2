/*
 * Describes the team/updateMembers request. The path handed to the base class and the one
 * getUrlAction returns are the same constant. Callers fill JsonRequestParameters under the teamID
 * and teamMembers keys.
 */
package com.dalvebex.hgzy.network.http.team.updateMembers;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpJsonPostCmd;
import com.dalvebex.libs.http.JsonRequestParameters;

public class UpdateMembersCmd extends BaseHttpJsonPostCmd {

	private static final String CMD_URL = "team/updateMembers";
	public static final String KEY_TEAM_ID = "teamID";
	public static final String KEY_TEAM_MEMBERS = "teamMembers";

	/**
	 * Fixes the version at "1.0" and passes the parameters through unchanged.
	 */
	public static UpdateMembersCmd create(Context context, JsonRequestParameters requestParameter) {
		return new UpdateMembersCmd(context, "1.0",
				requestParameter);
	}

	public UpdateMembersCmd(Context context, String version,
			JsonRequestParameters requestParameter) {
		super(context, version, CMD_URL, requestParameter);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}
}
