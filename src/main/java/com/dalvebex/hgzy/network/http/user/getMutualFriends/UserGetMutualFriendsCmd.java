/*
 * Defines the POST request for the user/getMutualFriends action. Replies are parsed into the
 * shared HttpUserListResult inside a DefaultHttpResponse, the same shape the other user-list
 * commands use.
 */
package com.dalvebex.hgzy.network.http.user.getMutualFriends;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.hgzy.network.http.base.HttpUserListResult;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class UserGetMutualFriendsCmd extends BaseHttpPostCmd {

    private final static String CMD_URL = "user/getMutualFriends";

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    /**
     * Fixes the version at "1.0"; callers needing another version use the constructor directly.
     */
    public static UserGetMutualFriendsCmd create(Context context, RequestParameters params) {
        return new UserGetMutualFriendsCmd(context, "1.0", params);
    }


    public UserGetMutualFriendsCmd(Context context, String version, RequestParameters params) {
        super(context, version, CMD_URL, params);
    }

    /**
     * Must name the same type as the generic argument in newResponse, so the parsed object fits
     * its wrapper.
     */
    @Override
    public Class<?> getResultClass() {
        return HttpUserListResult.class;
    }

    @Override
    protected IResponse<?> newResponse() {
        return new DefaultHttpResponse<HttpUserListResult>();
    }

}
