/*
 * Describes the POST request for user statistics. The action path and a version go to
 * BaseHttpPostCmd, GetUserStatisticsResult is named as the class a response is read into, and a
 * DefaultHttpResponse is created to hold it.
 */
package com.dalvebex.hgzy.network.http.user.getUserStatistics;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 获取用户统计信息
 */
public class GetUserStatisticsCmd extends BaseHttpPostCmd {

    /**
     * The same path is given to the superclass constructor and returned by getUrlAction, so both
     * stay in step.
     */
    private static final String CMD_URL = "user/getUserStatistics";

    public GetUserStatisticsCmd(Context context, String version, RequestParameters params) {
        super(context, version, CMD_URL, params);
    }

    /**
     * Factory that fixes the version at "1.0", so callers pass only a context and parameters.
     */
    public static GetUserStatisticsCmd create(Context context, RequestParameters params) {
        return new GetUserStatisticsCmd(context, "1.0", params);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        return GetUserStatisticsResult.class;
    }

    @Override
    protected IResponse<?> newResponse() {
        return new DefaultHttpResponse<GetUserStatisticsResult>();
    }
}
