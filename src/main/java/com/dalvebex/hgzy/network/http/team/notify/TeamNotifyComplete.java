/*
 * Completion handler for the notice fetch. It passes the context, the handler and the success and
 * failure runnables to DefaultHttpComplete, and chooses the binding that wraps a reply.
 */
package com.dalvebex.hgzy.network.http.team.notify;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class TeamNotifyComplete extends DefaultHttpComplete {

	public TeamNotifyComplete(Context context, Handler handler,
			IRefreshUIRunnable successRunnable, IRefreshUIRunnable failRunnable) {
		super(context, handler, successRunnable, failRunnable);
	}

	@Override
	protected IModelBinding<?, ?> newSuccessModelBinding(Object object) {
		// Assumes the reply was parsed as TeamNotifyResult; any other type throws here.
		TeamNotifyResult result = (TeamNotifyResult) object;
		// Only an ok reply reaches TeamNotifyBinding and its database writes; any other reply gets
		// the default failure binding.
		return result.isOk() ? new TeamNotifyBinding(this.getContext(), result)
				: new DefaultFailModelBinding(this.getContext(), result);
	}

}
