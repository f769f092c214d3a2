/*
 * Describes the POST request for the list of news types, sent with a roleType parameter, together
 * with its path, its version and its result type.
 */
package com.dalvebex.hgzy.network.http.news.typeList;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class TypeListCmd extends BaseHttpPostCmd {
    /**
     * Used both in the constructor call and in getUrlAction, so the path is defined in one place.
     */
    private static final String CMD_URL = "news/typeList";
    public static final String KEY_ROLETYPE = "roleType";


    public TypeListCmd(Context context, String cmdVer,
                       RequestParameters params) {
        super(context, cmdVer, CMD_URL, params);
    }

    public static TypeListCmd create(Context context,
                                      RequestParameters params) {
        // Every command built through create carries version "1.0".
        return new TypeListCmd(context, "1.0", params);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        // TypeListComplete casts the result object to this class, which matches the type argument
        // in newResponse.
        return TypeListResult.class;
    }

    @Override
    protected IResponse<?> newResponse() {
        return new DefaultHttpResponse<TypeListResult>();
    }

}
