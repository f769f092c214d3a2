/*
 * POST command for the report/add endpoint. It defines the three parameter key names callers must
 * use, and passes the endpoint path to BaseHttpPostCmd through both the constructor and
 * getUrlAction.
 */
package com.dalvebex.hgzy.network.http.report.add;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 举报：itemType 为被举报内容的类型（MessageType 的值，如技能秀 "401"）
 */
public class ReportAddCmd extends BaseHttpPostCmd {

	private static final String CMD_URL = "report/add";

	public static final String KEY_ITEMID = "itemID";
	public static final String KEY_ITEMTYPE = "itemType";
	public static final String KEY_DESCRIPTION = "description";

	public static ReportAddCmd create(Context context, RequestParameters params) {
		// create fixes the API version at "1.0"; the public constructor accepts any other version
		// string.
		return new ReportAddCmd(context, "1.0", params);
	}

	public ReportAddCmd(Context context, String version, RequestParameters params) {
		super(context, version, CMD_URL, params);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}
}
