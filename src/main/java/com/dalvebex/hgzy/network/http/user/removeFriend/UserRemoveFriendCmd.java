/*
 * Defines the "user/removeFriend" POST request, with a single parameter name, userID. It overrides
 * neither getResultClass nor newResponse, so both come from BaseHttpPostCmd.
 */
package com.dalvebex.hgzy.network.http.user.removeFriend;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.libs.http.RequestParameters;

public class UserRemoveFriendCmd extends BaseHttpPostCmd {

	private static final String CMD_URL = "user/removeFriend";

	public static final String KEY_USERID = "userID";

	/**
	 * Uses version "1.0" and the fixed CMD_URL.
	 */
	public static UserRemoveFriendCmd create(Context mContext, RequestParameters parame) {
		return new UserRemoveFriendCmd(mContext, "1.0", parame);
	}

	public UserRemoveFriendCmd(Context context, String version, RequestParameters parame) {
		super(context, version, CMD_URL, parame);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

}
