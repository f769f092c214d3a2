/*
 * Chooses the binding for a finished getInfo reply. The parsed result is cast to ImGetInfoResult.
 * When isOk reports success, an ImGetInfoBinding is built, which rewrites the friend and group
 * chat tables; otherwise a DefaultFailModelBinding wraps the result.
 */
package com.dalvebex.hgzy.network.http.im.getInfo;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class ImGetInfoComplete extends DefaultHttpComplete {
	public ImGetInfoComplete(Context context, Handler mainHandler, IRefreshUIRunnable successRunnable, IRefreshUIRunnable failRunnable) {
		super(context, mainHandler, successRunnable, failRunnable);
	}

	@Override
	protected IModelBinding<?, ?> newSuccessModelBinding(Object result) {
		ImGetInfoResult imGetInfoResult = (ImGetInfoResult) result;
		return imGetInfoResult.isOk() ? new ImGetInfoBinding(getContext(), imGetInfoResult) : new DefaultFailModelBinding(getContext(), imGetInfoResult);
	}
}
