/*
 * Describes the paged POST that loads users by activity tag from "user/getByActTag", and has the
 * reply parsed into GetByActTagResult through a DefaultHttpResponse.
 */
package com.dalvebex.hgzy.network.http.user.getByActTag;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 根据活动标签加载用戶
 *
 */
public class GetByActTagCmd extends BaseHttpPostCmd {

    /**
     * Callers set the tag plus the same paging keys as the search request: starting timestamp,
     * page size and page number.
     */
    public final static String KEY_TAG = "tag";
    public final static String KEY_BEGINTIMESTAMP = "beginTimeStamp";
    public final static String KEY_SIZE = "size";
    public final static String KEY_PAGE = "page";

    private final static String CMD_URL = "user/getByActTag";

    /**
     * Fixes the version at "1.0".
     */
    public static GetByActTagCmd create(Context ctx, RequestParameters params) {
        return new GetByActTagCmd(ctx, "1.0", params);
    }

    public GetByActTagCmd(Context ctx, String version, RequestParameters params) {
        super(ctx, version, CMD_URL, params);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        return GetByActTagResult.class;
    }

    @Override
    protected IResponse<?> newResponse() {
        return new DefaultHttpResponse<>();
    }
}
