/*
 * Handles the parsed reply of the follow-list request by choosing which model binding the base
 * DefaultHttpComplete works with. The base class also holds the context, main Handler and two
 * refresh runnables given here.
 */
package com.dalvebex.hgzy.network.http.user.getFollow;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class UserGetFollowComplete extends DefaultHttpComplete {

	public UserGetFollowComplete(Context context, Handler mainHandler,
			IRefreshUIRunnable successRefreshRun,
			IRefreshUIRunnable failRefreshRun) {
		super(context, mainHandler, successRefreshRun, failRefreshRun);
	}

	@Override
	protected IModelBinding<?, ?> newSuccessModelBinding(Object obj) {
		// The cast expects the object to be a UserGetFollowResult. When isOk is false, the default
		// failure binding is returned instead of the list binding.
		UserGetFollowResult ret = (UserGetFollowResult) obj;
		if (ret.isOk()) {
			return new UserGetFollowBinding(getContext(), ret);
		} else {
			return new DefaultFailModelBinding(getContext(), ret);
		}
	}

}
