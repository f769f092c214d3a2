/*
 * Describes the POST that follows a user: callers put the target user's ID under "userID", and
 * create builds the command for "user/follow" with version "1.0". Parsing of the result is left to
 * BaseHttpPostCmd.
 */
package com.dalvebex.hgzy.network.http.user.follow;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 关注用户
 *
 */
public class FollowCmd extends BaseHttpPostCmd {

    public final static String KEY_USERID = "userID";

    private final static String CMD_URL = "user/follow";

    public static FollowCmd create(Context ctx, RequestParameters params) {
        return new FollowCmd(ctx, "1.0", params);
    }

    public FollowCmd(Context ctx, String version, RequestParameters params) {
        super(ctx, version, CMD_URL, params);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }
}
