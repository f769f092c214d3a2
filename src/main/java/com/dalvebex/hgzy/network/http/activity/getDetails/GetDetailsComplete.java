/*
 * Completion listener for the details request: it keeps DefaultHttpComplete's dispatch and only
 * changes how a reply becomes a binding, giving a GetDetailsBinding when the header is ok and a
 * DefaultFailModelBinding, which goes to the fail task, otherwise.
 */
package com.dalvebex.hgzy.network.http.activity.getDetails;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class GetDetailsComplete extends DefaultHttpComplete {

	public GetDetailsComplete(Context context, Handler handler, IRefreshUIRunnable onSuccessRunnable, IRefreshUIRunnable onFailRunnable) {
		super(context, handler, onSuccessRunnable, onFailRunnable);
	}

	@Override
	protected IModelBinding<?, ?> newSuccessModelBinding(Object result) {
		// A result that is null or not a GetDetailsResult throws here; DefaultHttpComplete catches
		// it and reports a connection failure.
		GetDetailsResult detailsResult = (GetDetailsResult) result;
		return detailsResult.isOk() ? new GetDetailsBinding(getContext(), detailsResult) : new DefaultFailModelBinding(getContext(), detailsResult);
	}
}
