/*
 * Describes the topic/getAll POST request: it passes the action path and a version to
 * BaseHttpPostCmd and tells the base which result class and response object to use.
 */
package com.dalvebex.hgzy.network.http.topic.getAll;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class GetAllCmd extends BaseHttpPostCmd {
    private static final String CMD_URL = "topic/getAll";

    public GetAllCmd(Context context, String version, RequestParameters requestParameters) {
        super(context, version, CMD_URL, requestParameters);
    }

    public static GetAllCmd create(Context context, RequestParameters parameters) {
        // The factory always fixes the version to "1.0"; use the constructor for any other
        // version.
        return new GetAllCmd(context, "1.0", parameters);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        return GetAllResult.class;
    }

    @Override
    protected IResponse<?> newResponse() {
        return new DefaultHttpResponse<GetAllResult>();
    }

}
