/*
 * Defines the top/getUser POST request, whose result class is HttpUserListResult and whose
 * response wrapper is a DefaultHttpResponse.
 */
package com.dalvebex.hgzy.network.http.top.getUser;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.hgzy.network.http.base.HttpUserListResult;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class TopGetUserCmd extends BaseHttpPostCmd {
	private static final String CMD_URL="top/getUser";
	
	/**
	 * Factory that fixes the version at 1.0. Use the public constructor to send a different
	 * version string.
	 */
	public static TopGetUserCmd create(Context context, RequestParameters requestParameters) {
        return new TopGetUserCmd(context, "1.0", requestParameters);
    }
	public TopGetUserCmd(Context context, String version, RequestParameters requestParameters) {
		super(context, version, CMD_URL, requestParameters);
	}

	/*
     * 返回 action part URL
     */
    @Override
    protected String getUrlAction(){
    	// Must return the same action as the CMD_URL given to the superclass constructor;
    	// otherwise the two paths disagree.
    	return CMD_URL;
    }
    
	@Override
	public Class<?> getResultClass() {
		// Names HttpUserListResult rather than a class of its own, so this request shares the
		// shared user-list result type.
		return HttpUserListResult.class;
	}

	@Override
	protected IResponse<?> newResponse() {
		return new DefaultHttpResponse<Object>();
	}

}
