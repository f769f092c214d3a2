/*
 * Describes the POST that fetches one user's details by "userID" from "user/getDetails", parsing
 * the reply into the shared HttpUserResult through a DefaultHttpResponse.
 */
package com.dalvebex.hgzy.network.http.user.getDetails;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.hgzy.network.http.base.HttpUserResult;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 获取用戶信息
 *
 */
public class UserGetDetailsCmd extends BaseHttpPostCmd {

    public final static String KEY_USERID = "userID";

    private final static String CMD_URL = "user/getDetails";

    /**
     * Builds the command with the version fixed at "1.0".
     */
    public static UserGetDetailsCmd create(Context ctx, RequestParameters params) {
        return new UserGetDetailsCmd(ctx, "1.0", params);
    }

    public UserGetDetailsCmd(Context ctx, String version, RequestParameters params) {
        super(ctx, version, CMD_URL, params);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }


    @Override
    public Class<?> getResultClass() {
        return HttpUserResult.class;
    }

    /**
     * Declared public, which is wider than the protected newResponse of the other commands here.
     */
    @Override
    public IResponse<?> newResponse() {
        return new DefaultHttpResponse<>();
    }
}
