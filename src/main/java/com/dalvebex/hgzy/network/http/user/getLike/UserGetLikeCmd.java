/*
 * Defines the POST request for the user/getLike action, with a taskID parameter key and a factory
 * that fixes the version at "1.0".
 */
package com.dalvebex.hgzy.network.http.user.getLike;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.libs.http.RequestParameters;

public class UserGetLikeCmd extends BaseHttpPostCmd{

	private final static String CMD_URL = "user/getLike";

	@Override
    protected String getUrlAction() {
        return CMD_URL;
    }

	public final static String KEY_TASKID = "taskID"; //需求详细Id

	/**
	 * This command overrides neither getResultClass nor newResponse, so reply handling is left to
	 * BaseHttpPostCmd.
	 */
	public static UserGetLikeCmd create(Context context, RequestParameters params) {
        return new UserGetLikeCmd(context, "1.0", params);
    }

	public UserGetLikeCmd(Context context, String version, RequestParameters params) {
        super(context, version, CMD_URL, params);
    }

}
