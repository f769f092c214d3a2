/*
 * Describes the POST command for the "top/found" endpoint. create builds it at version "1.0", and
 * the overrides hand the base command the same path, TopFoundResult as the result class, and a
 * DefaultHttpResponse typed to that result. The KEY_ constants name the request parameters a
 * caller puts into RequestParameters before calling create.
 */
package com.dalvebex.hgzy.network.http.top.found;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class TopFoundCmd extends BaseHttpPostCmd {

	/**
	 * Passed to the super constructor and returned from getUrlAction, so the two paths always
	 * agree.
	 */
	private final static String CMD_URL = "top/found";

	//关键字
	public final static String KEY_KEYWORD = "keyword";
	//页码
	public final static String KEY_PAGE = "page";
	//大小
	public final static String KEY_SIZE = "size";
	//当前位置纬度
	public final static String KEY_LATITUDE = "Latitude";
	//当前位置经度
	public final static String KEY_LONGITUDE = "Longitude";
	//大于这个时间的新闻
	public final static String KEY_BEGINTIMESTAMP = "beginTimeStamp";
	//搜索类型
	public final static String KEY_type = "type";
	//学校名称(游览过该校园的新闻)
	public final static String KEY_SCHOOLNAME = "schoolName";

	public static TopFoundCmd create(Context context, RequestParameters params) {
		return new TopFoundCmd(context, "1.0", params);
	}

	public TopFoundCmd(Context context, String version,
					   RequestParameters params) {
		super(context, version, CMD_URL, params);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	@Override
	public Class<?> getResultClass() {
		return TopFoundResult.class;
	}

	@Override
	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<TopFoundResult>();
	}

}
