/*
 * Turns a finished topic/getAll call into a model binding: newSuccessModelBinding receives the
 * reply object and builds GetAllBinding when the reply is OK, or DefaultFailModelBinding when it
 * is not.
 */
package com.dalvebex.hgzy.network.http.topic.getAll;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class GetAllComplete extends DefaultHttpComplete {

    public GetAllComplete(
            Context context,
            Handler handler,
            IRefreshUIRunnable successRefreshUIRunnable,
            IRefreshUIRunnable failRefreshUIRunnable) {
        super(context, handler, successRefreshUIRunnable, failRefreshUIRunnable);
    }

    @Override
    protected IModelBinding<?, ?> newSuccessModelBinding(Object object) {
        // The object must be a GetAllResult, the class GetAllCmd names as its result class; any
        // other type throws ClassCastException here.
        GetAllResult result = (GetAllResult) object;
        IModelBinding<?, ?> resultModelBinding = null;

        if (result.isOk()) {
            resultModelBinding = new GetAllBinding(getContext(), result);
        } else {
            // A reply that arrives but is not OK gets the shared failure binding, so GetAllBinding
            // only ever sees OK replies.
            resultModelBinding = new DefaultFailModelBinding(getContext(), result);
        }

        return resultModelBinding;
    }

}
