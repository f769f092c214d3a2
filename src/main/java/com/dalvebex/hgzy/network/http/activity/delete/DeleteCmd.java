/*
 * Form-style POST command for "activity/delete". The caller puts the activity id under KEY_ACTID,
 * and create builds the command at version "1.0".
 */
package com.dalvebex.hgzy.network.http.activity.delete;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.libs.http.RequestParameters;

public class DeleteCmd extends BaseHttpPostCmd {

    /**
     * Passed to the base constructor and also returned by getUrlAction.
     */
    private static final String CMD_URL = "activity/delete";

    public static final String KEY_ACTID = "actID";

    public static DeleteCmd create(Context context, RequestParameters parameters) {

        return new DeleteCmd(context, "1.0", parameters);
    }

    public DeleteCmd(Context context, String version, RequestParameters parameters) {
        super(context, version, CMD_URL, parameters);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

}
