/*
 * Completion handler for the hot keyword request. newSuccessModelBinding casts the object to
 * GetHotResult and returns a GetHotBinding if isOk() holds, otherwise a DefaultFailModelBinding
 * over the same result, so only an OK reply reaches GetHotBinding's list copy.
 */
package com.dalvebex.hgzy.network.http.top.getHot;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class GetHotComplete extends DefaultHttpComplete {

	public GetHotComplete(Context context, Handler viewHandler,
						  IRefreshUIRunnable successUIRunnable,
						  IRefreshUIRunnable failUIRunnable) {
		super(context, viewHandler, successUIRunnable, failUIRunnable);
	}

	@Override
	protected IModelBinding<?, ?> newSuccessModelBinding(Object obj) {
		GetHotResult result = (GetHotResult) obj;
		if (result.isOk()) {
			return new GetHotBinding(getContext(), result);
		} else {
			return new DefaultFailModelBinding(getContext(), result);
		}
	}

}
