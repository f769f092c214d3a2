/*
 * Describes the POST request for the college list-by-params endpoint: it supplies the URL action,
 * the result class the reply is read into and a fresh response holder, while the base command does
 * the sending.
 */
package com.dalvebex.hgzy.network.http.college.listbyparams;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 该类继承自 <code>BaseHttpPostCmd</code>
 */
public class CollegeListbyparamsCmd extends BaseHttpPostCmd {

    private static final String CMD_URL = "college/listbyparams";

    /**
     * Keys callers put into RequestParameters to filter colleges by province and, with the key
     * below, by city.
     */
    public static final String KEY_PROVINCEID = "provinceId";

    public static final String KEY_CITYID ="cityId";

    public CollegeListbyparamsCmd(Context context, String version, RequestParameters parameters) {
        super(context, version, CMD_URL, parameters);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        return CollegeListbyparamsResult.class;
    }

    @Override
    protected IResponse<?> newResponse() {
        return new DefaultHttpResponse<CollegeListbyparamsResult>();
    }

    /**
     * Builds the command with the API version fixed at "1.0".
     */
    public static CollegeListbyparamsCmd create(Context context, RequestParameters parameters) {
        return new CollegeListbyparamsCmd(context, "1.0", parameters);
    }
}
