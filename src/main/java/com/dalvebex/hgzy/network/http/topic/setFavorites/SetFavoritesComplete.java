/*
 * Maps a finished topic/setFavorites call to a binding: newSuccessModelBinding casts the reply to
 * SetFavoritesResult and builds SetFavoritesBinding when isOk is true, otherwise
 * DefaultFailModelBinding, each given the context from getContext.
 */
package com.dalvebex.hgzy.network.http.topic.setFavorites;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class SetFavoritesComplete extends DefaultHttpComplete {

    public SetFavoritesComplete(
            Context context, 
            Handler handler, 
            IRefreshUIRunnable successRefreshUIRunnable, 
            IRefreshUIRunnable failRefreshUIRunnable) {
        super(context, handler, successRefreshUIRunnable, failRefreshUIRunnable);
    }
    
    @Override
    protected IModelBinding<?, ?> newSuccessModelBinding(Object object) {
        // A reply of any other type throws ClassCastException here, so this class must be paired
        // with SetFavoritesCmd, whose getResultClass names SetFavoritesResult.
        SetFavoritesResult result = (SetFavoritesResult) object;
        IModelBinding<?, ?> resultModelBinding = null;
        
        if(result.isOk()){
            resultModelBinding = new SetFavoritesBinding(getContext(), result);
        }else{
            resultModelBinding = new DefaultFailModelBinding(getContext(), result);
        }
        
        return resultModelBinding;
    }

}
