/*
 * POST command for the team delNotice endpoint at API version 1.0; callers put the id of the
 * notice to delete under KEY_ID. It does not override getResultClass, so the result type comes
 * from BaseHttpPostCmd.
 */
package com.dalvebex.hgzy.network.http.team.delNotice;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.libs.http.RequestParameters;

public class DelNoticeCmd extends BaseHttpPostCmd {

	private static final String CMD_URL = "team/delNotice";

	public static final String KEY_ID = "id";

	public static DelNoticeCmd create(Context context, RequestParameters parameters) {
		return new DelNoticeCmd(context, "1.0", parameters);
	}

	public DelNoticeCmd(Context context, String version, RequestParameters parameters) {
		super(context, version, CMD_URL, parameters);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

}
