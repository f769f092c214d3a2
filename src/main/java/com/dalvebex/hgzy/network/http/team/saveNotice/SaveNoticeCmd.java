/*
 * Builds the POST request that saves a notice for one team through the "team/saveNotice" action.
 * Its keys name the user, the team, the notice title and content, and the publisher. The create
 * factory fixes the version at "1.0", and the reply is parsed into SaveNoticeResult, the type
 * SaveNoticeComplete casts to.
 */
package com.dalvebex.hgzy.network.http.team.saveNotice;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class SaveNoticeCmd extends BaseHttpPostCmd {
	private static final String CMD_URL = "team/saveNotice";
	public static final String KEY_USERUUID = "userUUID";
	public static final String KEY_TEAMUUID = "teamUUID";
	public static final String KEY_NOTICETITLE = "noticeTitle";
	public static final String KEY_NOTICECONTENT = "noticeContent";
	/**
	 * Capitalised "Publisher"; the server receives this exact spelling.
	 */
	public static final String KEY_PUBLISHER = "Publisher";

	public SaveNoticeCmd(Context context, String version,
			RequestParameters params) {
		super(context, version, CMD_URL, params);
	}

	public static SaveNoticeCmd create(Context context,
			RequestParameters params) {
		return new SaveNoticeCmd(context, "1.0", params);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	@Override
	public Class<?> getResultClass() {
		// Must match the cast in SaveNoticeComplete.
		return SaveNoticeResult.class;
	}

	@Override
	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<SaveNoticeResult>();
	}

}
