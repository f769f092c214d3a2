/*
 * Describes the POST request for the user/getFollow action. It gives the action path, the
 * parameter key names callers use in RequestParameters, a factory fixed at version "1.0", and the
 * result class and response wrapper that the base command uses for the reply.
 */
package com.dalvebex.hgzy.network.http.user.getFollow;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class UserGetFollowCmd extends BaseHttpPostCmd {

    private final static String CMD_URL = "user/getFollow";

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    /**
     * The command never reads these four keys itself; callers put their values under these names
     * in the RequestParameters passed to create.
     */
    public final static String KEY_USERID = "userID"; // 用户Id

    public final static String KEY_BEGINTIMESTAMP = "beginTimeStamp";

    public final static String KEY_PAGE = "page";

    public final static String KEY_SIZE = "size";


    public static UserGetFollowCmd create(Context context, RequestParameters params) {
        return new UserGetFollowCmd(context, "1.0", params);
    }


    public UserGetFollowCmd(Context context, String version, RequestParameters params) {
        super(context, version, CMD_URL, params);
    }

    /**
     * The class returned here and the type argument in newResponse must both stay
     * UserGetFollowResult so that the parsed reply and its wrapper agree.
     */
    @Override
    public Class<?> getResultClass() {
        return UserGetFollowResult.class;
    }

    @Override
    protected IResponse<?> newResponse() {
        return new DefaultHttpResponse<UserGetFollowResult>();
    }

}
