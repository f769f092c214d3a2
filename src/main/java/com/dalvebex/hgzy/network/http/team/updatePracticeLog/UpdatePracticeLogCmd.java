/*
 * Describes the team/updatePracticeLog request, which edits a practice log. Callers put teamID,
 * logTitle, logContent and logUUID into JsonRequestParameters and build the command with create,
 * which fixes the version at "1.0".
 */
package com.dalvebex.hgzy.network.http.team.updatePracticeLog;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpJsonPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.hgzy.network.http.team.addPracticeLog.AddPracticeLogResult;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.JsonRequestParameters;

/**
 * 修改专业实践日志接口
 *
 */
public class UpdatePracticeLogCmd extends BaseHttpJsonPostCmd {

    private static final String CMD_URL = "team/updatePracticeLog";

    public UpdatePracticeLogCmd(Context context, String version, JsonRequestParameters parameters) {
        super(context, version, CMD_URL, parameters);
    }


    public static final String KEY_TEAMID = "teamID";
    public static final String KEY_LOGTITLE = "logTitle";
    public static final String KEY_LOGCONTENT = "logContent";
    public static final String KEY_LOGUUID = "logUUID";

    public static UpdatePracticeLogCmd create(Context context, JsonRequestParameters parameters) {
        return new UpdatePracticeLogCmd(context, "1.0", parameters);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    /**
     * Declares AddPracticeLogResult as the result type, so an update reply is read with the same
     * class the add-log command uses.
     */
    @Override
    public Class<?> getResultClass() {
        return AddPracticeLogResult.class;
    }

    /**
     * Supplies a DefaultHttpResponse typed to String as the response object for this command.
     */
    @Override
    protected IResponse<?> newResponse() {
        return new DefaultHttpResponse<String>();
    }
}
