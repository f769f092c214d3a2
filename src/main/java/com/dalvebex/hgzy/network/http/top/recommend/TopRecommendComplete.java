/*
 * Handles completion of the recommend request. A result that reports isOk() is wrapped in a
 * TopRecommendBinding; any other result goes to a DefaultFailModelBinding, which the caller's
 * error runnable receives.
 */
package com.dalvebex.hgzy.network.http.top.recommend;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class TopRecommendComplete extends DefaultHttpComplete {
    public TopRecommendComplete(Context context, Handler handler,
                                      IRefreshUIRunnable dataRunnable, IRefreshUIRunnable errorRunnable) {
        super(context, handler, dataRunnable, errorRunnable);
    }

    @Override
    protected IModelBinding<?,?> newSuccessModelBinding(Object result) {
        // The cast expects a TopRecommendResult, as TopRecommendCmd declares. Any other type
        // throws ClassCastException, and a null result fails when isOk() is called.
        TopRecommendResult recommendResult= (TopRecommendResult)result;

        return recommendResult.isOk() ? new TopRecommendBinding(getContext(),recommendResult) : new DefaultFailModelBinding(getContext(), recommendResult);
    }

}
