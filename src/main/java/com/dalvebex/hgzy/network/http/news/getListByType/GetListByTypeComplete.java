/*
 * Turns a parsed news-page reply into a model binding. It returns a GetListByTypeBinding when the
 * reply reports ok, and otherwise a DefaultFailModelBinding built from the same reply.
 */
package com.dalvebex.hgzy.network.http.news.getListByType;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class GetListByTypeComplete extends DefaultHttpComplete {
	

	public GetListByTypeComplete(Context context,
			Handler handler, IRefreshUIRunnable successUIRunnable,
			IRefreshUIRunnable failUIRunnable) {
		super(context ,handler, successUIRunnable, failUIRunnable);
	}
	
	
	@Override
    protected IModelBinding<?, ?> newSuccessModelBinding(Object result) {
		// The cast assumes the object is the type named by GetListByTypeCmd.getResultClass.
		GetListByTypeResult getListByTypeResult = (GetListByTypeResult) result;
		IModelBinding<?, ?> binding = null;
		// A reply that is not ok still comes through this method; isOk alone decides which binding
		// comes back.
		if (getListByTypeResult.isOk()) {
			binding = new GetListByTypeBinding(getContext(), getListByTypeResult);
		} else {
			binding = new DefaultFailModelBinding(getContext(), (GetListByTypeResult) result);
		}
		return binding;
	}
}
