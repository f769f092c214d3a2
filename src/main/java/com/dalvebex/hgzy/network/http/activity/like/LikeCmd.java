/*
 * POST command for the "activity/like" path; create fixes the version at "1.0", and the path goes
 * both to the superclass constructor and out of getUrlAction.
 */
package com.dalvebex.hgzy.network.http.activity.like;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.libs.http.RequestParameters;

/**
 * Unlike SendCommentCmd, it overrides neither getResultClass nor newResponse, so those come from
 * the base class.
 */
public class LikeCmd extends BaseHttpPostCmd {

	private static final String CMD_URL = "activity/like";
	
	public static final String KEY_ACTID ="actID"; 
	public LikeCmd(Context context, String version, RequestParameters params) {
		super(context, version, CMD_URL, params);
	}
	
	public static LikeCmd create(Context context,RequestParameters parameters){
		
		return new LikeCmd(context, "1.0", parameters);
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	
}
