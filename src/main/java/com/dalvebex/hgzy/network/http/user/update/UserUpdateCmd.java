/*
 * Defines the "user/update" request as a JSON POST through BaseHttpJsonPostCmd, so it takes
 * JsonRequestParameters instead of RequestParameters. create passes the public CMD_URL as the url
 * argument, and getUrlAction returns CMD_URL no matter which url was given to the constructor.
 * Replies are typed as HttpUserResult. Unlike its sibling commands, it overrides getResponse and
 * not newResponse.
 */
package com.dalvebex.hgzy.network.http.user.update;

import android.content.Context;

import com.dalvebex.hgzy.network.base.BaseHttpJsonPostCmd;
import com.dalvebex.hgzy.network.base.DefaultHttpResponse;
import com.dalvebex.hgzy.network.http.base.HttpUserResult;
import com.dalvebex.libs.http.IResponse;
import com.dalvebex.libs.http.JsonRequestParameters;

public class UserUpdateCmd extends BaseHttpJsonPostCmd {

	/**
	 * Most keys name one profile field each, so a request can carry just the fields being changed.
	 */
	public static final String KEY_USERID = "userID";
    public static final String KEY_UPDATEON = "updateOn";
    public static final String KEY_TYPE = "type";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_USERNAME = "userName";
    public static final String KEY_USERHOMETOWN = "userHomeTown";
    public static final String KEY_USERIMGBASE64 = "userImgBase64";
    public static final String KEY_USERBGIMGBASE64 = "userBgBase64";
    public static final String KEY_USERLIKECOUNT = "userLikeCount";
    public static final String KEY_USERDISTANCE = "userDistance";
    public static final String KEY_USERAGE = "userAge";
    public static final String KEY_USERGENDER = "userGender";
    public static final String KEY_USERBIRTHYEAR = "userBirthYear";
    public static final String KEY_USERLOCATION = "userLocation";
    public static final String KEY_USERPHONE = "userPhone";
    public static final String KEY_USERDESCRIPTION = "userDescription";
    public static final String KEY_USERIDENTITY = "userIdentity";
    public static final String KEY_USERSKILLS = "userSkills";
    public static final String KEY_USERTAGS = "userTags";
    public static final String KEY_USERTASKS = "userTasks";

    /**
     * Image fields have two kinds of key: base64 content (userImgBase64, userBgBase64) and key
     * references (userImgKey, userBgImgKey).
     */
    public static final String KEY_IMG = "userImgKey";

    public static final String KEY_USERBGIMG = "userBgImgKey";

	public static UserUpdateCmd create(Context context, JsonRequestParameters parame) {
		return new UserUpdateCmd(context, "1.0",CMD_URL, parame);
	}

	/**
	 * Unlike the other commands, the url argument is passed on to the superclass, yet getUrlAction
	 * still returns CMD_URL.
	 */
	public UserUpdateCmd(Context context, String version,String url, JsonRequestParameters parame) {
		super(context, version,url, parame);
	}

	public static final String CMD_URL = "user/update";

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

    @Override
    public Class<?> getResultClass() {
        return HttpUserResult.class;
    }

    /**
     * Returns a new DefaultHttpResponse on every call, so two calls never give the same object.
     */
    @Override
    public IResponse<?> getResponse() {
        return new DefaultHttpResponse<Object>();
    }

}
