/*
 * Describes the POST request that fetches notices and messages: its path, its version and the
 * result type tied to it.
 */
package com.dalvebex.hgzy.network.http.notice.read;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.RequestParameters;

public class NoticeReadCmd extends BaseHttpPostCmd {
    /**
     * Handed to the superclass and also returned by getUrlAction, so both use the same path.
     */
    private static final String CMD_URL = "notice/read";
    public NoticeReadCmd(Context context, String cmdVer,
                          RequestParameters params) {
        super(context, cmdVer, CMD_URL, params);
    }

    public static NoticeReadCmd create(Context context,
                                     RequestParameters params) {
        // Every command built through create carries version "1.0".
        return new NoticeReadCmd(context, "1.0", params);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        // NoticeReadComplete casts the result object to this class, so the class must match the
        // type argument in newResponse.
        return NoticeReadResult.class;
    }

    @Override
    protected IResponse<?> newResponse() {
        return new DefaultHttpResponse<NoticeReadResult>();
    }

}
