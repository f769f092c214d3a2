/*
 * Handles a finished GetByUserResult request. It casts the parsed reply and chooses the binding
 * that turns it into UI data, using the context held by DefaultHttpComplete.
 */
package com.dalvebex.hgzy.network.http.activity.getByUser;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class GetByUserComplete extends DefaultHttpComplete {

    public GetByUserComplete(Context context, Handler handler, IRefreshUIRunnable onSuccessRunnable, IRefreshUIRunnable onFailRunnable) {
        super(context, handler, onSuccessRunnable, onFailRunnable);
    }
    @Override
    protected IModelBinding<?, ?> newSuccessModelBinding(Object result) {
        // The cast throws ClassCastException if a reply of another result class is routed here.
        GetByUserResult baseResult = (GetByUserResult) result;
        // An isOk reply becomes a GetByUserBinding, which builds rows and may write the cache. Any
        // other reply goes to DefaultFailModelBinding, so no GetByUserBinding caching runs on
        // failure.
        return  baseResult.isOk() ? new GetByUserBinding(getContext(), baseResult) :  new DefaultFailModelBinding(getContext(), baseResult);
    }
}
