/*
 * POST command for the "top/getHot" endpoint, built by create at version "1.0". The path constant
 * is given both to the super constructor and to getUrlAction. getResultClass names GetHotResult,
 * and newResponse returns a DefaultHttpResponse typed to that class.
 */
package com.dalvebex.hgzy.network.http.top.getHot;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class GetHotCmd extends BaseHttpPostCmd {

    private final static String CMD_URL = "top/getHot";

    public static GetHotCmd create(Context context, RequestParameters params) {
        return new GetHotCmd(context, "1.0", params);
    }

    public GetHotCmd(Context context, String version,
                            RequestParameters params) {
        super(context, version, CMD_URL, params);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        return GetHotResult.class;
    }

    @Override
    protected IResponse<?> newResponse() {
        return new DefaultHttpResponse<GetHotResult>();
    }

}
