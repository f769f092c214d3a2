/*
 * Maps a parsed users-by-tag reply to a binding: an ok result yields a GetByActTagBinding holding
 * the users, and any other result yields a DefaultFailModelBinding built from the same result.
 */
package com.dalvebex.hgzy.network.http.user.getByActTag;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

/**
 * 根据活动标签加载用戶
 *
 */
public class GetByActTagComplete extends DefaultHttpComplete {

    public GetByActTagComplete(Context ctx, Handler handler, IRefreshUIRunnable successRunnable, IRefreshUIRunnable failRunnable) {
        super(ctx, handler, successRunnable, failRunnable);
    }

    @Override
    protected IModelBinding<?, ?> newSuccessModelBinding(Object obj) {
        // The cast matches the class that GetByActTagCmd.getResultClass reports.
        GetByActTagResult mResult = (GetByActTagResult) obj;
        return mResult.isOk() ? new GetByActTagBinding(getContext(), mResult) : new DefaultFailModelBinding(getContext(), mResult);
    }
}
