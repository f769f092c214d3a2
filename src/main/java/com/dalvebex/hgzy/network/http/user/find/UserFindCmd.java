/*
 * Describes the user-search POST request. It fixes the action path "user/find" and names the form
 * parameter keys that callers fill in. It also tells the base command to parse the reply into
 * UserFindResult through a DefaultHttpResponse.
 */
package com.dalvebex.hgzy.network.http.user.find;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 用戶搜索
 *
 */
public class UserFindCmd extends BaseHttpPostCmd {

    /**
     * Parameter keys a caller puts into RequestParameters before calling create; each string is
     * sent exactly as written, including the capitalized "Longitude" and "Latitude".
     */
    public final static String KEY_KEYWORD = "keyword";
    public final static String KEY_BEGINTIMESTAMP = "beginTimeStamp";
    public final static String KEY_SIZE = "size";
    public final static String KEY_PAGE = "page";
    public final static String KEY_LONGITUDE = "Longitude";
    public final static String KEY_LATITUDE = "Latitude";
    public final static String KEY_CITY = "city";

    private final static String CMD_URL = "user/find";

    /**
     * Builds the command with the version fixed at "1.0".
     */
    public static UserFindCmd create(Context ctx, RequestParameters params) {
        return new UserFindCmd(ctx, "1.0", params);
    }

    public UserFindCmd(Context ctx, String version, RequestParameters params) {
        super(ctx, version, CMD_URL, params);
    }

    @Override
    protected String getUrlAction() {
        // Returns the same path that the constructor passes to the super constructor.
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        return UserFindResult.class;
    }

    @Override
    protected IResponse<?> newResponse() {
        return new DefaultHttpResponse<>();
    }
}
