/*
 * Describes the team/upload request. It goes through BaseHttpPostCmd with plain RequestParameters,
 * not the JSON parameters the other team commands use. Callers add the file and teamID entries and
 * build it via create with version "1.0".
 */
package com.dalvebex.hgzy.network.http.team.upload;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpPostCmd;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 上传相关的命令
 *
 */
public class UploadCmd extends BaseHttpPostCmd {

    private final static String CMD_URL = "team/upload";

    public static final String KEY_FILE = "file";
    public static final String KEY_TEAMID = "teamID";

    public static UploadCmd create(Context context, RequestParameters requestParameter) {
        return new UploadCmd(context, "1.0",
                requestParameter);
    }

    public UploadCmd(Context context, String version,
                     RequestParameters requestParameter) {
        super(context, version, CMD_URL, requestParameter);
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }
}
