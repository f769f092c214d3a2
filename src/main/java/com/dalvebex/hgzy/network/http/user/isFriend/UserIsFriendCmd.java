/*
 * Describes the POST request at user/isFriend, with version "1.0" when built through create. It
 * overrides neither getResultClass nor newResponse, so response handling is whatever
 * BaseHttpPostCmd supplies.
 */
package com.dalvebex.hgzy.network.http.user.isFriend;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 是否是好友
 */
public class UserIsFriendCmd extends BaseHttpPostCmd {

    private static final String CMD_URL = "user/isFriend";

    public static UserIsFriendCmd create(Context context, RequestParameters params) {
        return new UserIsFriendCmd(context, "1.0", params);
    }

    public UserIsFriendCmd(Context context, String version, RequestParameters params) {
        super(context, version, CMD_URL, params);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }
}
