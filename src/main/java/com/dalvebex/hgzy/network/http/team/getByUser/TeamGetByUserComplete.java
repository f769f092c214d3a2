/*
 * Picks the binding for a getByUser reply. An ok result goes to TeamGetByUserBinding, which also
 * rewrites the local team table, and any other result becomes a DefaultFailModelBinding.
 */
package com.dalvebex.hgzy.network.http.team.getByUser;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class TeamGetByUserComplete extends DefaultHttpComplete {

	public TeamGetByUserComplete(Context context, Handler handler, IRefreshUIRunnable successCb, IRefreshUIRunnable failCb) {
		super(context, handler, successCb, failCb);
	}

	@Override
	protected IModelBinding<?, ?> newSuccessModelBinding(Object data) {
		// Assumes data is an HttpTeamListResult, as TeamGetByUserCmd declares; any other type
		// would throw ClassCastException.
		HttpTeamListResult result = (HttpTeamListResult) data;
		return result.isOk() ? new TeamGetByUserBinding(getContext(), result) : new DefaultFailModelBinding(getContext(), result);
	}
}
