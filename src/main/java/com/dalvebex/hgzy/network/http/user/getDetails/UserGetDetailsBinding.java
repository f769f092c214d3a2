/*
 * Exposes the single user model from a user-details result: the constructor copies it out of the
 * HttpUserResult and getDisplayData returns it.
 */
package com.dalvebex.hgzy.network.http.user.getDetails;

import android.content.Context;

import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;
import com.dalvebex.hgzy.network.http.base.HttpUserResult;

/**
 * 获取用戶信息
 *
 */
public class UserGetDetailsBinding implements IModelBinding<HttpUserModel, HttpUserResult> {
    /**
     * Left null when the constructor is given a null result.
     */
    private HttpUserModel userModel;

    public UserGetDetailsBinding(Context ctx, HttpUserResult result) {
        if (result != null) {
            this.userModel = result.getResult();
        }
    }

    @Override
    public HttpUserModel getDisplayData() {
        return userModel;
    }
}
