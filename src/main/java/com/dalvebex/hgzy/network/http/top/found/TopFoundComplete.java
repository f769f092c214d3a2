/*
 * Completion handler for the top/found request. newSuccessModelBinding casts the object to
 * TopFoundResult and picks a binding by result.isOk(), so a reply that arrived but reports failure
 * still yields the fail binding.
 */
package com.dalvebex.hgzy.network.http.top.found;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class TopFoundComplete extends DefaultHttpComplete {

	public TopFoundComplete(Context context, Handler viewHandler,
							IRefreshUIRunnable successUIRunnable,
							IRefreshUIRunnable failUIRunnable) {
		super(context, viewHandler, successUIRunnable, failUIRunnable);
	}

	@Override
	protected IModelBinding<?, ?> newSuccessModelBinding(Object obj) {
		// Expects a TopFoundResult, the class TopFoundCmd reports as its result class; any other
		// type throws ClassCastException here.
		TopFoundResult result = (TopFoundResult) obj;
		if (result.isOk()) {
			return new TopFoundBinding(getContext(), result);
		} else {
			return new DefaultFailModelBinding(getContext(), result);
		}
	}

}
