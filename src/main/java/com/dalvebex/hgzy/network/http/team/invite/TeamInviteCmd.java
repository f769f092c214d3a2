/*
 * Builds the command that invites people to a team by phone number. It extends the JSON post base
 * command, targets the user/invite action and takes JsonRequestParameters. Response handling is
 * left to the base class, which this class does not override.
 */
package com.dalvebex.hgzy.network.http.team.invite;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpJsonPostCmd;
import com.dalvebex.libs.http.JsonRequestParameters;

public class TeamInviteCmd extends BaseHttpJsonPostCmd {
	/**
	 * Keys for the team and the list of phone numbers, set in JsonRequestParameters.
	 */
	public static final String KEY_TEAM_ID = "teamID";
	public static final String KEY_PHONE_LIST = "phoneList";

	private static final String CMD_URL = "user/invite";

	public static TeamInviteCmd create(Context context,
			JsonRequestParameters parameters) {
		// Fixes the API version at 1.0.
		return new TeamInviteCmd(context, "1.0", parameters);
	}

	public TeamInviteCmd(Context context, String version,
			JsonRequestParameters parameters) {
		super(context, version, CMD_URL, parameters);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;

	}

}
