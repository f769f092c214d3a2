/*
 * Sends a team's edited details to the "team/update" action. It extends BaseHttpJsonPostCmd and
 * takes JsonRequestParameters, so the parameters go out as a JSON body rather than plain
 * RequestParameters. The keys cover the name, type, description, location and coordinates, notice,
 * and admission type. The image goes either as base64 data or as the key of an image already
 * uploaded. The reply is parsed as TeamGetDetailsResult.
 */
package com.dalvebex.hgzy.network.http.team.update;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpJsonPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.hgzy.network.http.team.getDetails.TeamGetDetailsResult;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.JsonRequestParameters;

/**
 * 更新团队信息
 * 
 */
public class TeamUpdateCmd extends BaseHttpJsonPostCmd {
	private static final String CMD_URL = "team/update";

	public static final String KEY_TEAMID = "teamID";// 团队ID
	public static final String KEY_TEAMNAME = "teamName";// 团队名
	public static final String KEY_TEAMTYPE = "teamType";// 团队类型
	public static final String KEY_TEAMDESCRIPTION = "teamDescription";// 团队描述
	public static final String KEY_LATITUDE = "latitude";// 团队的地址的纬度
	public static final String KEY_LONGITUDE = "longitude";// 团队的地址的经度
	public static final String KEY_TEAMLOCATION = "teamLocation";// 团队的地址
	public static final String KEY_TEAMNOTICE = "teamNotice";// 团队的公告
	public static final String KEY_TEAMAPPLYTYPE = "teamApplyType";// 团队的招收类型
	/* 团队图片的base64文件 */
	public static final String KEY_TEAMIMGBASE64 = "teamImgBase64";
	/* 团队图片的成功上传的文件key */
	public static final String KEY_IMG = "teamImgKey";

	/**
	 * Takes JsonRequestParameters, not RequestParameters, and fixes the version at "1.0".
	 */
	public static TeamUpdateCmd create(Context context,
			JsonRequestParameters params) {
		return new TeamUpdateCmd(context, "1.0", params);
	}

	public TeamUpdateCmd(Context context, String version,
			JsonRequestParameters params) {
		super(context, version, CMD_URL, params);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	@Override
	public Class<?> getResultClass() {
		// Uses the same result type as the team details fetch, so the reply is read as the full
		// team details.
		return TeamGetDetailsResult.class;
	}

	@Override
	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<TeamGetDetailsResult>();
	}
}
