/*
 * POST command for team/getFileList, a paged request. Callers pass teamID, page, size and
 * beginTimeStamp under the KEY_ constants. The reply is parsed as TeamGetFileListResult, whose
 * isLast flag tells the caller whether another page exists.
 */
package com.dalvebex.hgzy.network.http.team.getFileList;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 获取团队文件列表（分页）
 */
public class TeamGetFileListCmd extends BaseHttpPostCmd {

	private static final String CMD_URL = "team/getFileList";

	public static final String KEY_TEAMID = "teamID";
	public static final String KEY_PAGE = "page";
	public static final String KEY_SIZE = "size";
	public static final String KEY_BEGINTIMESTAMP = "beginTimeStamp";

	public static TeamGetFileListCmd create(Context context, RequestParameters params) {
		return new TeamGetFileListCmd(context, "1.0", params);
	}

	public TeamGetFileListCmd(Context context, String version, RequestParameters params) {
		super(context, version, CMD_URL, params);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	@Override
	public Class<?> getResultClass() {
		return TeamGetFileListResult.class;
	}

	@Override
	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<TeamGetFileListResult>();
	}
}
