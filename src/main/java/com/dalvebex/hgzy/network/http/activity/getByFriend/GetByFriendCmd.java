/*
 * POST command for "activity/getByFriend", built at version "1.0" through create. Its reply is
 * parsed into GetByUserResult through getResultClass and newResponse, so GetByUserComplete and
 * GetByUserBinding can handle its pages like every other activity list.
 */
package com.dalvebex.hgzy.network.http.activity.getByFriend;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.hgzy.network.http.activity.getByUser.GetByUserResult;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

/**
 * Fetches activities for the friend feed page by page. The filter id goes under KEY_USERID, which
 * is sent as "userID". The response shape is GetByUserResult.
 */
public class GetByFriendCmd extends BaseHttpPostCmd {

    /**
     * Given to the base constructor and returned by getUrlAction; keep the two uses identical.
     */
    private static final String CMD_URL = "activity/getByFriend";

    public static final String KEY_USERID = "userID";
    public static final String KEY_SIZE = "size";
    public static final String KEY_PAGE = "page";
    /**
     * Paging is driven by page and size, and beginTimeStamp travels alongside them in the same
     * parameters.
     */
    public static final String KEY_BEGINTIMESTAMP = "beginTimeStamp";

    public static GetByFriendCmd create(Context context, RequestParameters parameters) {

        return new GetByFriendCmd(context, "1.0", parameters);
    }

    public GetByFriendCmd(Context context, String version, RequestParameters parameters) {
        super(context, version, CMD_URL, parameters);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    /**
     * getResultClass and newResponse must name the same type; both use GetByUserResult here.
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
