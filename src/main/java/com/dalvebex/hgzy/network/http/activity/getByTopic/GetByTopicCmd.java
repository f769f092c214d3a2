/*
 * POST command for "activity/getByTopic". The caller supplies the topic id under KEY_TOPICID plus
 * the paging keys, create builds the command at version "1.0", and replies are parsed into
 * GetByUserResult like the other activity lists.
 */
package com.dalvebex.hgzy.network.http.activity.getByTopic;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.hgzy.network.http.activity.getByUser.GetByUserResult;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class GetByTopicCmd extends BaseHttpPostCmd {

    /**
     * Given to the base constructor and returned by getUrlAction; keep the two uses identical.
     */
    private static final String CMD_URL = "activity/getByTopic";

    public static final String KEY_TOPICID = "topicID";
    public static final String KEY_SIZE = "size";
    public static final String KEY_PAGE = "page";
    public static final String KEY_BEGINTIMESTAMP = "beginTimeStamp";

    public static GetByTopicCmd create(Context context, RequestParameters parameters) {

        return new GetByTopicCmd(context, "1.0", parameters);
    }

    public GetByTopicCmd(Context context, String version, RequestParameters parameters) {
        super(context, version, CMD_URL, parameters);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    /**
     * getResultClass and newResponse both name GetByUserResult; change them together so the parsed
     * class matches the response wrapper.
     */
    @Override
    public Class<?> getResultClass() {
        return GetByUserResult.class;
    }

    @Override
    protected IResponse<?> newResponse() {
        return new DefaultHttpResponse<GetByUserResult>();
    }
}
