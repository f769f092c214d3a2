/*
 * Completion handler for team members. It casts the reply to TeamGetMembersResult, then wraps it
 * in a TeamGetMembersBinding when isOk is true, or in a DefaultFailModelBinding otherwise.
 */
package com.dalvebex.hgzy.network.http.team.getMembers;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class TeamGetMembersComplete extends DefaultHttpComplete {

	public TeamGetMembersComplete(Context context, Handler handler, IRefreshUIRunnable successCb, IRefreshUIRunnable failCb) {
		super(context, handler, successCb, failCb);
	}

	@Override
	protected IModelBinding<?, ?> newSuccessModelBinding(Object data) {
		TeamGetMembersResult result = (TeamGetMembersResult) data;
		return result.isOk() ? new TeamGetMembersBinding(getContext(), result) : new DefaultFailModelBinding(getContext(), result);
	}
}
