/*
 * Turns a finished "user/visited" reply into a model binding. The success and failure UI runnables
 * and the handler go to DefaultHttpComplete.
 */
package com.dalvebex.hgzy.network.http.user.visited;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class UserVisitsdComplete extends DefaultHttpComplete {
	
	public UserVisitsdComplete(Context context, Handler handler, IRefreshUIRunnable successUiRunnable, IRefreshUIRunnable failUiRunnable) {
		super(context, handler, successUiRunnable, failUiRunnable);
	}

	/**
	 * The cast needs the parsed object to be a UserVisitsdResult (anything else throws
	 * ClassCastException), and a null result would fail on isOk. When isOk is true, the reply gets
	 * UserVisitsdBinding; otherwise DefaultFailModelBinding receives the same result.
	 */
	@Override
	protected IModelBinding<?, ?> newSuccessModelBinding(Object result) {
		UserVisitsdResult getDataResult = (UserVisitsdResult) result;
		if (getDataResult.isOk()) {
			return new UserVisitsdBinding(getContext(), getDataResult);
		} else {
			return new DefaultFailModelBinding(getContext(), getDataResult);
		}
	}

}
