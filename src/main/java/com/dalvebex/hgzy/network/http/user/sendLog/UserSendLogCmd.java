/*
 * Defines the "user/sendLog" POST request, whose parameter names cover the log body as JSON text
 * and a log type. Result class and response holder are both left to BaseHttpPostCmd.
 */
package com.dalvebex.hgzy.network.http.user.sendLog;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.libs.http.RequestParameters;

public class UserSendLogCmd extends BaseHttpPostCmd {

	public static final String KEY_LOGJSONCONTENT = "logJsonContent";
	public static final String KEY_LOGTYPE = "logType";

	/**
	 * Uses version "1.0"; the path always comes from CMD_URL.
	 */
	public static UserSendLogCmd create(Context context, RequestParameters parame) {
		return new UserSendLogCmd(context, "1.0", parame);
	}

	public UserSendLogCmd(Context context, String version, RequestParameters parame) {
		super(context, version, CMD_URL, parame);
	}

	private static final String CMD_URL = "user/sendLog";

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

}
