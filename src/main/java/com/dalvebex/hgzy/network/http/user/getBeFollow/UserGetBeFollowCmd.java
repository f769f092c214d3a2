/*
 * Describes the paged POST that fetches a user's followers from "user/getBeFollow". Its reply is
 * parsed into UserGetFollowResult from the getFollow package, so the follower list and the
 * followed list share one result type.
 */
package com.dalvebex.hgzy.network.http.user.getBeFollow;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.hgzy.network.http.user.getFollow.UserGetFollowResult;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 获取粉丝列表
 *
 */
public class UserGetBeFollowCmd extends BaseHttpPostCmd {

    /**
     * Paging keys (a starting timestamp, the page size and the page number) plus the user whose
     * followers are listed.
     */
    public final static String KEY_BEGINTIMESTAMP = "beginTimeStamp";
    public final static String KEY_SIZE = "size";
    public final static String KEY_PAGE = "page";
    public final static String KEY_USERID = "userID";

    private final static String CMD_URL = "user/getBeFollow";

    public static UserGetBeFollowCmd create(Context ctx, RequestParameters params) {
        return new UserGetBeFollowCmd(ctx, "1.0", params);
    }

    public UserGetBeFollowCmd(Context ctx, String version, RequestParameters params) {
        super(ctx, version, CMD_URL, params);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        // The result class comes from the getFollow package rather than this one.
        return UserGetFollowResult.class;
    }

    @Override
    protected IResponse<?> newResponse() {
        return new DefaultHttpResponse<>();
    }
}
