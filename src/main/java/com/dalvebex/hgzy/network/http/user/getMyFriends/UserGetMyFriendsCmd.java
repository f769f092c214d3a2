/*
 * Defines the POST request for the user/getMyFriends action. It has the base command parse replies
 * into HttpUserListResult inside a DefaultHttpResponse, which UserGetMyFriendsComplete later casts
 * and binds.
 */
package com.dalvebex.hgzy.network.http.user.getMyFriends;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.hgzy.network.http.base.HttpUserListResult;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class UserGetMyFriendsCmd extends BaseHttpPostCmd {

    private final static String CMD_URL = "user/getMyFriends";

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    /**
     * Always uses version "1.0"; other versions go through the constructor.
     */
    public static UserGetMyFriendsCmd create(Context context, RequestParameters params) {
        return new UserGetMyFriendsCmd(context, "1.0", params);
    }


    public UserGetMyFriendsCmd(Context context, String version, RequestParameters params) {
        super(context, version, CMD_URL, params);
    }

    /**
     * Must agree with the type argument in newResponse and with the cast in
     * UserGetMyFriendsComplete.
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
