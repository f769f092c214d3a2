/*
 * Describes the news-detail POST request. It sends to the news/getDetails action at version 1.0,
 * and its overrides give BaseHttpPostCmd the action path, the result class and the response
 * wrapper.
 */
package com.dalvebex.hgzy.network.http.top.getNewsDetail;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class NewsDetailCmd extends BaseHttpPostCmd {
	private static final String CMD_URL="news/getDetails";
	/**
	 * Request-parameter key under which callers put the news id.
	 */
	public static final String KEY_NEWS_ID="newsID";
	public NewsDetailCmd(Context context, RequestParameters requestParameters) {
		super(context, "1.0", CMD_URL, requestParameters);
	}
	public static NewsDetailCmd create(Context context, RequestParameters requestParameters ){
       	return new NewsDetailCmd(context, requestParameters);
    }
	/*
     * 返回 action part URL
     */
    @Override
    protected String getUrlAction(){
    	// Returns the same string passed to the superclass constructor, so change both together.
    	return CMD_URL;
    }
	@Override
	public Class<?> getResultClass() {
		// NewsDetailComplete casts the command's result to this class, so the two must match.
		return NewsDetailResult.class;
	}
	@Override
	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<Object>();
	}
}
