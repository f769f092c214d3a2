/*
 * Turns a parsed apply-list reply into a model binding. An ok reply becomes a
 * TeamApplyListBinding, and any other reply becomes a DefaultFailModelBinding that carries the
 * same result.
 */
package com.dalvebex.hgzy.network.http.team.applylist;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class TeamApplyListComplete extends DefaultHttpComplete {

	public TeamApplyListComplete(Context context, Handler handler, IRefreshUIRunnable successCb, IRefreshUIRunnable failCb) {
		super(context, handler, successCb, failCb);
	}

	@Override
	protected IModelBinding<?, ?> newSuccessModelBinding(Object data) {
		// The cast assumes the command parsed the reply into TeamApplyListResult, as
		// TeamApplyListCmd.getResultClass declares; any other type would throw ClassCastException.
		TeamApplyListResult result = (TeamApplyListResult) data;
		return result.isOk() ? new TeamApplyListBinding(getContext(), result) : new DefaultFailModelBinding(getContext(),
				result);
	}

}
