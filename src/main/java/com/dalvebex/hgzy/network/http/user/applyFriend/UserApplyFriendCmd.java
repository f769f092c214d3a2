/*
 * Describes the user/applyFriend POST request: create fixes version "1.0", the constructor passes
 * the action path to BaseHttpPostCmd, and the overrides name UserApplyFriendResult as the result
 * class and response type.
 */
package com.dalvebex.hgzy.network.http.user.applyFriend;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class UserApplyFriendCmd extends BaseHttpPostCmd {
    private static final String CMD_URL = "user/applyFriend";

    public static UserApplyFriendCmd create(Context context, RequestParameters parameters) {
        return new UserApplyFriendCmd(context, "1.0", parameters);
    }

    public UserApplyFriendCmd(Context context, String version, RequestParameters requestParameters) {
        super(context, version, CMD_URL, requestParameters);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        return UserApplyFriendResult.class;
    }

    @Override
    public IResponse<?> newResponse() {
        return new DefaultHttpResponse<UserApplyFriendResult>();
    }

}
