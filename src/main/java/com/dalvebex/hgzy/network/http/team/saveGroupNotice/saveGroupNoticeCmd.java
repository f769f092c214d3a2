/*
 * Builds the POST request for the "team/saveGroupNotice" action. It takes the teamUUIDs key where
 * SaveNoticeCmd takes a single teamUUID, plus the user, title, content and publisher. The reply is
 * parsed into SaveNoticeResult from the saveNotice package, so it is read as one TeamNotifyModel,
 * in the same form as a single-team save.
 */
package com.dalvebex.hgzy.network.http.team.saveGroupNotice;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.hgzy.network.http.team.saveNotice.SaveNoticeResult;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class saveGroupNoticeCmd extends BaseHttpPostCmd{
	private static final String CMD_URL = "team/saveGroupNotice";
	public static final String KEY_USERUUID = "userUUID";
	public static final String KEY_TEAMUUIDS = "teamUUIDs";
	public static final String KEY_NOTICETITLE = "noticeTitle";
	public static final String KEY_NOTICECONTENT = "noticeContent";
	/**
	 * Lowercase "publisher", while SaveNoticeCmd sends "Publisher"; the two commands use different
	 * spellings for this key.
	 */
	public static final String KEY_PUBLISHER = "publisher";
	

	public saveGroupNoticeCmd(Context context, String version,
			RequestParameters params) {
		super(context, version, CMD_URL, params);
	}
	public static saveGroupNoticeCmd create(Context context,
			RequestParameters params) {
		// The factory always sends version "1.0".
		return new saveGroupNoticeCmd(context, "1.0", params);
	}

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }
    
	@Override
	public Class<?> getResultClass() {
		return SaveNoticeResult.class;
	}
	@Override
	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<SaveNoticeResult>();
	}
}
