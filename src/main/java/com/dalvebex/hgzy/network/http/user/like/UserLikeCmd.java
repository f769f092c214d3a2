/*
 * Describes the POST request at user/like, with version "1.0" when built through create. It
 * overrides neither getResultClass nor newResponse, so BaseHttpPostCmd decides how responses are
 * read.
 */
package com.dalvebex.hgzy.network.http.user.like;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 喜欢
 */
public class UserLikeCmd extends BaseHttpPostCmd {

    private static final String CMD_URL = "user/like";

    public static UserLikeCmd create(Context context, RequestParameters params) {
        return new UserLikeCmd(context, "1.0", params);
    }

    public UserLikeCmd(Context context, String version, RequestParameters params) {
        super(context, version, CMD_URL, params);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }
}
