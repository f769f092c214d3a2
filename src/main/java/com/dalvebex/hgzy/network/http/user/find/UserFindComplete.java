/*
 * Turns a parsed user-search reply into a model binding: a result whose isOk is true becomes a
 * UserFindBinding holding the user list, and any other result becomes a DefaultFailModelBinding.
 */
package com.dalvebex.hgzy.network.http.user.find;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

/**
 * 用戶搜索
 *
 */
public class UserFindComplete extends DefaultHttpComplete {

    public UserFindComplete(Context ctx, Handler handler, IRefreshUIRunnable successRunnable, IRefreshUIRunnable failRunnable) {
        super(ctx, handler, successRunnable, failRunnable);
    }

    @Override
    protected IModelBinding<?, ?> newSuccessModelBinding(Object obj) {
        // The cast expects the reply to have been parsed as UserFindResult, the class that
        // UserFindCmd reports from getResultClass.
        UserFindResult mResult = (UserFindResult) obj;
        return mResult.isOk() ? new UserFindBinding(getContext(), mResult) : new DefaultFailModelBinding(getContext(), mResult);
    }
}
