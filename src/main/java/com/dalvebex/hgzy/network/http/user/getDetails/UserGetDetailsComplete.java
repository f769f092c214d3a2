/*
 * Builds the binding for a user-details reply and also records login state. An ok result sets the
 * stored login flag to true and yields a UserGetDetailsBinding. Any other result sets the flag to
 * false and yields a DefaultFailModelBinding.
 */
package com.dalvebex.hgzy.network.http.user.getDetails;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.config.PreferenceConfig;
import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;
import com.dalvebex.hgzy.network.http.base.HttpUserResult;

/**
 * 获取用戶信息
 *
 */
public class UserGetDetailsComplete extends DefaultHttpComplete {

    public UserGetDetailsComplete(Context ctx, Handler handler, IRefreshUIRunnable successRunnable, IRefreshUIRunnable failRunnable) {
        super(ctx, handler, successRunnable, failRunnable);
    }

    @Override
    protected IModelBinding<?, ?> newSuccessModelBinding(Object obj) {
        HttpUserResult mResult = (HttpUserResult) obj;
        IModelBinding mModelBinding;
        // The login flag is written as a side effect of building the binding, so any non-ok
        // details reply counts as logged out from then on.
        if (mResult.isOk()) {
            PreferenceConfig.getInstance(getContext()).setLogin(true);
            mModelBinding = new UserGetDetailsBinding(getContext(), mResult);
        } else {
            PreferenceConfig.getInstance(getContext()).setLogin(false);
            mModelBinding = new DefaultFailModelBinding(getContext(), mResult);
        }
        return mModelBinding;
    }
}
