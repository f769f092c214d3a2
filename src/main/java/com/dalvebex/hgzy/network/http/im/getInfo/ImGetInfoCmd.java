/*
 * Describes the POST request for the instant-messaging getInfo endpoint: it names the URL action,
 * the ImGetInfoResult class the reply is parsed into and the response holder, and create fixes the
 * API version at "1.0".
 */
package com.dalvebex.hgzy.network.http.im.getInfo;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class ImGetInfoCmd extends BaseHttpPostCmd {
	private static final String CMD_URL = "im/getInfo";

	public ImGetInfoCmd(Context context, String version, RequestParameters parameters) {
		super(context, version, CMD_URL, parameters);
	}

	public static ImGetInfoCmd create(Context context, RequestParameters parameters) {
		return new ImGetInfoCmd(context, "1.0", parameters);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	@Override
	public Class<?> getResultClass() {
		return ImGetInfoResult.class;
	}

	@Override
	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<ImGetInfoResult>();
	}

}
