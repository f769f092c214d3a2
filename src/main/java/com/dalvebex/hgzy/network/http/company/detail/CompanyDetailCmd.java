/*
 * Describes the POST request for the company detail endpoint, naming the URL action, the result
 * class the reply is parsed into and the response holder; the base command performs the send.
 */
package com.dalvebex.hgzy.network.http.company.detail;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class CompanyDetailCmd extends BaseHttpPostCmd {

    private static final String CMD_URL = "company/detail";

    /**
     * Key under which CompanyApiClient puts the company ID in the request parameters.
     */
    public static final String KEY_COMPANYID = "companyID";

    public CompanyDetailCmd(Context context, String version, RequestParameters parameters) {
        super(context, version, CMD_URL, parameters);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        return CompanyDetailResult.class;
    }

    @Override
    protected IResponse<?> newResponse() {
        return new DefaultHttpResponse<CompanyDetailResult>();
    }

    /**
     * Builds the command with the API version fixed at "1.0".
     */
    public static CompanyDetailCmd create(Context context, RequestParameters parameters) {
        return new CompanyDetailCmd(context, "1.0", parameters);
    }
}
