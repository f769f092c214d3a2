/*
 * POST command for the "top/getBanner" endpoint. create fixes the version at "1.0", and the same
 * path constant goes to the super constructor and to getUrlAction. getResultClass names
 * TopGetBannerResult, and newResponse returns a DefaultHttpResponse typed to it; no parameter keys
 * are declared here.
 */
package com.dalvebex.hgzy.network.http.top.getBanner;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class TopGetBannerCmd extends BaseHttpPostCmd {

    private final static String CMD_URL = "top/getBanner";

    public static TopGetBannerCmd create(Context context, RequestParameters params) {
        return new TopGetBannerCmd(context, "1.0", params);
    }

    public TopGetBannerCmd(Context context, String version,
                           RequestParameters params) {
        super(context, version, CMD_URL, params);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        return TopGetBannerResult.class;
    }

    @Override
    protected IResponse<?> newResponse() {
        return new DefaultHttpResponse<TopGetBannerResult>();
    }

}
