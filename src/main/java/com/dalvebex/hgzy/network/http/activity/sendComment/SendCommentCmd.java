/*
 * POST command for the "activity/sendComment" path with version "1.0" via create; its reply type
 * is SendCommentResult, wrapped in a DefaultHttpResponse.
 */
package com.dalvebex.hgzy.network.http.activity.sendComment;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 向某个活动评论
 *
 */
public class SendCommentCmd extends BaseHttpPostCmd{

	public static final String CMD_URL = "activity/sendComment";
	/**
	 * Public parameter keys that callers put into the RequestParameters passed to create; this
	 * class itself never reads them.
	 */
	public static final String KEY_ACTID = "actID";
	public static final String KEY_ACTCOMMENT = "actComment";
	public static final String KEY_COMMENTID = "commentID";
	
	public SendCommentCmd(Context context, String version,RequestParameters params) {
		super(context, version, CMD_URL,params);
	}
	
	public static SendCommentCmd create(Context context,RequestParameters parameters){
		
		return new SendCommentCmd(context,"1.0",parameters);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	/**
	 * Must stay in step with the type argument in newResponse, because SendCommentComplete casts
	 * the result data to SendCommentResult.
	 */
	@Override
	public Class<?> getResultClass(){
		return SendCommentResult.class;
	}
	
	@Override
	protected IResponse<?> newResponse(){
		return new DefaultHttpResponse<SendCommentResult>();
	}
}
