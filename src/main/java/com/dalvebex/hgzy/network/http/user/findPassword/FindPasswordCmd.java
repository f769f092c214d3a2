/*
 * Describes the password-recovery request, sent as a JSON POST to "user/findPassword" with the
 * phone and password keys. Unlike the other commands here, it overrides neither getResultClass nor
 * newResponse, so reply handling stays with the base class.
 */
package com.dalvebex.hgzy.network.http.user.findPassword;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpJsonPostCmd;
import com.dalvebex.libs.http.JsonRequestParameters;

/**
 * 找回密码
 *
 */
public class FindPasswordCmd extends BaseHttpJsonPostCmd {

    public final static String KEY_USER_PHONE = "userPhone";
    public final static String KEY_PASSWORD = "password";

    private final static String CMD_URL = "user/findPassword";

    public static FindPasswordCmd create(Context ctx, JsonRequestParameters params) {
        return new FindPasswordCmd(ctx, "1.0", params);
    }

    public FindPasswordCmd(Context ctx, String version, JsonRequestParameters params) {
        super(ctx, version, CMD_URL, params);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

}
