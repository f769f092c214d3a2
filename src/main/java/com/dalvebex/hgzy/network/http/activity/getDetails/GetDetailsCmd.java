/*
 * Command for activity/getDetails: a form POST built by BaseHttpPostCmd whose reply
 * DefaultHttpResponse parses into GetDetailsResult. create fixes version 1.0, and getUrlAction
 * returns the same path string held in CMD_URL.
 */
package com.dalvebex.hgzy.network.http.activity.getDetails;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 获取一条技能秀的详情
 */
public class GetDetailsCmd extends BaseHttpPostCmd {

	private static final String CMD_URL = "activity/getDetails";

	/**
	 * Parameter name used by ActivityApiClient when filling the request.
	 */
	public static final String KEY_ACTID = "actID";

	public static GetDetailsCmd create(Context context, RequestParameters parameters) {
		return new GetDetailsCmd(context, "1.0", parameters);
	}

	public GetDetailsCmd(Context context, String version, RequestParameters params) {
		super(context, version, CMD_URL, params);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	@Override
	public Class<?> getResultClass() {
		return GetDetailsResult.class;
	}

	@Override
	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<GetDetailsResult>();
	}
}
