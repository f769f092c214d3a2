/*
 * Describes the POST that stops following a user, the counterpart of FollowCmd. It uses the same
 * "userID" key and version "1.0", is sent to "user/followCancel", and leaves parsing of the result
 * to BaseHttpPostCmd.
 */
package com.dalvebex.hgzy.network.http.user.followCancel;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 取消关注
 *
 */
public class FollowCancelCmd extends BaseHttpPostCmd {

    public final static String KEY_USERID = "userID";

    private final static String CMD_URL = "user/followCancel";

    public static FollowCancelCmd create(Context ctx, RequestParameters params) {
        return new FollowCancelCmd(ctx, "1.0", params);
    }

    public FollowCancelCmd(Context ctx, String version, RequestParameters params) {
        super(ctx, version, CMD_URL, params);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }
}
