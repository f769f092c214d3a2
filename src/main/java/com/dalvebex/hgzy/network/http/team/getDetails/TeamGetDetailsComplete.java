/*
 * Completion handler for team details. It casts the reply to TeamGetDetailsResult, then returns a
 * TeamGetDetailsBinding when isOk is true, or a DefaultFailModelBinding otherwise.
 */
package com.dalvebex.hgzy.network.http.team.getDetails;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class TeamGetDetailsComplete extends DefaultHttpComplete {

	public TeamGetDetailsComplete(Context context, Handler handler, IRefreshUIRunnable successCb, IRefreshUIRunnable failCb) {
		super(context, handler, successCb, failCb);
	}

	@Override
	protected IModelBinding<?, ?> newSuccessModelBinding(Object data) {
		TeamGetDetailsResult result = (TeamGetDetailsResult) data;
		// Both branches receive the same result object; only isOk decides which binding type
		// reaches the UI.
		return result.isOk() ? new TeamGetDetailsBinding(getContext(), result) : new DefaultFailModelBinding(getContext(), result);
	}
}
