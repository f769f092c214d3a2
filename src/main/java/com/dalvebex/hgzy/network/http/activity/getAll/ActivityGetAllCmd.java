/*
 * POST command for "activity/getAll" that pages through activities using KEY_PAGE, KEY_SIZE and
 * KEY_BEGINTIMESTAMP. Its reply is read into GetByUserResult, the same result type the user,
 * follow, friend, tag, team and topic commands use, so one binding turns any of them into display
 * rows.
 */
package com.dalvebex.hgzy.network.http.activity.getAll;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.hgzy.network.http.activity.getByUser.GetByUserResult;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class ActivityGetAllCmd extends BaseHttpPostCmd {

    private static final String CMD_URL = "activity/getAll";

    public static final String KEY_SIZE = "size";
    public static final String KEY_PAGE = "page";
    public static final String KEY_BEGINTIMESTAMP = "beginTimeStamp";

    public static ActivityGetAllCmd create(Context context, RequestParameters parameters) {

        return new ActivityGetAllCmd(context, "1.0", parameters);
    }

    public ActivityGetAllCmd(Context context, String version, RequestParameters parameters) {
        super(context, version, CMD_URL, parameters);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    /**
     * getResultClass and newResponse both name GetByUserResult, so change them together or the
     * parsed class and the response wrapper will disagree.
     */
    @Override
    public Class<?> getResultClass() {
        return GetByUserResult.class;
    }

    @Override
    protected IResponse<?> newResponse() {
        return new DefaultHttpResponse<GetByUserResult>();
    }
}
