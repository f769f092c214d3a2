/*
 * Defines the top/recommend POST request and publishes the keys callers put into
 * RequestParameters: keyword, coordinates, paging, type, school name and a start timestamp. Keys
 * are sent exactly as spelled, so Latitude and Longitude keep their capitals while the other keys
 * start lower case.
 */
package com.dalvebex.hgzy.network.http.top.recommend;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class TopRecommendCmd extends BaseHttpPostCmd {
	private static final String CMD_URL="top/recommend";
	/*
	 * 查询关键字
	 */
	public static final String KEY_KEYWORD="keyword";
	/*
	 * 纬度
	 */
	public static final String KEY_LATITUDE="Latitude";
	/*
	 * 经度
	 */
	public static final String KEY_LONGITUDE="Longitude";
	/*
	 * 页数
	 */
	public static final String KEY_PAGE="page";
	/*
	 * 大小
	 */
	public static final String KEY_SIZE="size";
	/*
	 * 类型
	 */
	public static final String KEY_type="type";
	/*
	 * 学校名字
	 */
	public static final String KEY_SCHOOLNAME="schoolName";
	/*
	 * 开始时间戳
	 */
	public static final String KEY_BEGINTIMESTAMP="beginTimeStamp";
	/**
	 * Factory that fixes the version at 1.0. The public constructor accepts any version string.
	 */
	public static TopRecommendCmd create(Context context, RequestParameters requestParameters) {
        return new TopRecommendCmd(context, "1.0", requestParameters);
    }
	public TopRecommendCmd(Context context, String version, RequestParameters requestParameters) {
		super(context, version, CMD_URL, requestParameters);
	}

	/*
     * 返回 action part URL
     */
    @Override
    protected String getUrlAction(){
    	// Returns the same CMD_URL passed to the superclass, so keep the two in step.
    	return CMD_URL;
    }
    
	@Override
	public Class<?> getResultClass() {
		// TopRecommendComplete casts the result to this type, so the two must agree.
		return TopRecommendResult.class;
	}

	@Override
	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<Object>();
	}
}
