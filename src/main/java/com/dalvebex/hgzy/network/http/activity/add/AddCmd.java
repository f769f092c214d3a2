/*
 * Builds the JSON POST command for "activity/add". Callers fill a JsonRequestParameters using the
 * KEY_ constants as field names, then call create, which fixes the version to "1.0".
 */
package com.dalvebex.hgzy.network.http.activity.add;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpJsonPostCmd;
import com.dalvebex.libs.http.JsonRequestParameters;

public class AddCmd extends BaseHttpJsonPostCmd {

    /**
     * The same path goes to the base constructor and is returned from getUrlAction, so the two
     * must stay equal.
     */
    private static final String CMD_URL = "activity/add";

    public static final String KEY_ACTIMGBASE64 = "actImgBase64";
    public static final String KEY_ACTTAGS = "actTags";
    public static final String KEY_PRIVACY = "privacy";
    public static final String KEY_PRICEINFO = "priceInfo";
    public static final String KEY_ACTDESCRIPTION = "actDescription";
    public static final String KEY_IMG = "ActImgKey";
    public static final String KEY_TOPICID = "topicID";

    public static AddCmd create(Context context, JsonRequestParameters parameters) {

        return new AddCmd(context, "1.0", parameters);
    }

    public AddCmd(Context context, String version, JsonRequestParameters parameters) {
        super(context, version, CMD_URL, parameters);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

}
