/*
 * Describes the POST request for one page of news of a given type: its path, its parameter keys,
 * its version and the result type tied to it.
 */
package com.dalvebex.hgzy.network.http.news.getListByType;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class GetListByTypeCmd extends BaseHttpPostCmd {
    /**
     * The same constant is passed to the superclass and returned by getUrlAction, so both use one
     * path.
     */
    private static final String CMD_URL = "news/getListByType";
    public static final String KEY_PAGE = "page";
    public static final String KEY_SIZE = "size";
    public static final String KEY_NEWSTYPEID = "newsTypeId";


    public GetListByTypeCmd(Context context, String cmdVer,
                       RequestParameters params) {
        super(context, cmdVer, CMD_URL, params);
    }

    public static GetListByTypeCmd create(Context context,
                                      RequestParameters params) {
        // Every command built through create carries version "1.0".
        return new GetListByTypeCmd(context, "1.0", params);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        // GetListByTypeComplete casts the result object to this class, so the class must stay in
        // step with the type argument in newResponse.
        return GetListByTypeResult.class;
    }

    @Override
    protected IResponse<?> newResponse() {
        return new DefaultHttpResponse<GetListByTypeResult>();
    }

}
