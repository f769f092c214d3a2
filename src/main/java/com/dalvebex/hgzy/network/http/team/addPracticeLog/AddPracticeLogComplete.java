/*
 * Completion handler for adding a practice log. The parsed reply is cast to AddPracticeLogResult,
 * then wrapped in AddPracticeLogBinding when isOk is true, or in a DefaultFailModelBinding
 * otherwise.
 */
package com.dalvebex.hgzy.network.http.team.addPracticeLog;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class AddPracticeLogComplete extends DefaultHttpComplete {

	public AddPracticeLogComplete(Context context, Handler handler, IRefreshUIRunnable successCb, IRefreshUIRunnable failCb) {
		super(context, handler, successCb, failCb);
	}

	@Override
	protected IModelBinding<?, ?> newSuccessModelBinding(Object data) {
		AddPracticeLogResult result = (AddPracticeLogResult) data;
		// If the command's result class were changed, this cast would throw a ClassCastException.
		return result.isOk() ? new AddPracticeLogBinding(getContext(), result) : new DefaultFailModelBinding(getContext(), result);
	}
}
