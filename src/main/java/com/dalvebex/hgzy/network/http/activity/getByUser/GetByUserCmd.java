package com.dalvebex.hgzy.network.http.activity.getByUser;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

/**
 * Fetches one user's activities, given under KEY_USERID, page by page. Paging uses KEY_PAGE,
 * KEY_SIZE and KEY_BEGINTIMESTAMP.
 */
public class GetByUserCmd extends BaseHttpPostCmd {

    private static final String CMD_URL = "activity/getByUser";

    public static final String KEY_USERID = "userID";
    public static final String KEY_SIZE = "size";
    public static final String KEY_PAGE = "page";
    public static final String KEY_BEGINTIMESTAMP = "beginTimeStamp";

    public static GetByUserCmd create(Context context, RequestParameters parameters) {

        return new GetByUserCmd(context, "1.0", parameters);
    }

    public GetByUserCmd(Context context, String version, RequestParameters parameters) {
        super(context, version, CMD_URL, parameters);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    /**
     * GetByUserResult is the result type shared by all the activity list commands. getResultClass
     * and newResponse must keep naming it together.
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
