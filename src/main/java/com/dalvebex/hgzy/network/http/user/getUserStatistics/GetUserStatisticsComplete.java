/*
 * Chooses the binding for a finished statistics request. newSuccessModelBinding receives the
 * parsed result and returns GetUserStatisticsBinding when the header reports success, otherwise
 * DefaultFailModelBinding.
 */
package com.dalvebex.hgzy.network.http.user.getUserStatistics;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

/**
 * 获取用户统计信息
 */
public class GetUserStatisticsComplete extends DefaultHttpComplete {
    public GetUserStatisticsComplete(Context context, Handler handler, IRefreshUIRunnable successRunnable,
                                     IRefreshUIRunnable failRunnable) {
        super(context, handler, successRunnable, failRunnable);
    }

    @Override
    protected IModelBinding<?, ?> newSuccessModelBinding(Object result) {
        // The cast relies on the result having been read as GetUserStatisticsResult, the class
        // GetUserStatisticsCmd names; any other type throws ClassCastException.
        GetUserStatisticsResult data = (GetUserStatisticsResult) result;
        return data.isOk() ? new GetUserStatisticsBinding(getContext(), data) : new DefaultFailModelBinding(getContext(), data);
    }
}
