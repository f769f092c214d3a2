/*
 * Handles completion of the news-detail request by turning the returned object into a model
 * binding. A result that reports isOk() becomes a NewsDetailBinding; any other result becomes a
 * DefaultFailModelBinding.
 */
package com.dalvebex.hgzy.network.http.top.getNewsDetail;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class NewsDetailComplete extends DefaultHttpComplete {
    public NewsDetailComplete(Context context, Handler handler,
    		IRefreshUIRunnable dataRunnable, IRefreshUIRunnable errorRunnable) {
        super(context, handler, dataRunnable, errorRunnable);
    }

    @Override
    protected IModelBinding<?,?> newSuccessModelBinding(Object result) {
        // The cast assumes a NewsDetailResult, as NewsDetailCmd declares. Another type throws
        // ClassCastException, and a null result fails at isOk().
        NewsDetailResult newsRes= (NewsDetailResult)result;

        return newsRes.isOk() ? new NewsDetailBinding(getContext(),newsRes) : new DefaultFailModelBinding(getContext(), newsRes);
    }

}
