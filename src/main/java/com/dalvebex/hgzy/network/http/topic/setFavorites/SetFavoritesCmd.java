/*
 * Describes the topic/setFavorites POST request: the action path and a version go to
 * BaseHttpPostCmd, and the overrides name SetFavoritesResult and a matching DefaultHttpResponse.
 */
package com.dalvebex.hgzy.network.http.topic.setFavorites;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class SetFavoritesCmd extends BaseHttpPostCmd {
    private static final String CMD_URL = "topic/setFavorites";
    public static final String KEY_TOPICLIST = "topicList";

    public SetFavoritesCmd(Context context, String version, RequestParameters requestParameters) {
        super(context, version, CMD_URL, requestParameters);
    }

    public static SetFavoritesCmd create(Context context, RequestParameters parameters) {
        // create always uses version "1.0"; the public constructor takes any version string.
        return new SetFavoritesCmd(context, "1.0", parameters);
    }

    @Override
    protected String getUrlAction() {
        // Returns the same path the constructor passed to super, so the two stay in step only
        // while both use CMD_URL.
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        return SetFavoritesResult.class;
    }

    @Override
    protected IResponse<?> newResponse() {
        return new DefaultHttpResponse<SetFavoritesResult>();
    }

}
