/*
 * Picks the binding for the my-friends reply. A successful reply goes to UserGetMyFriendsBinding,
 * whose constructor replaces the stored friend table, so choosing it has a database side effect.
 */
package com.dalvebex.hgzy.network.http.user.getMyFriends;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;
import com.dalvebex.hgzy.network.http.base.HttpUserListResult;

public class UserGetMyFriendsComplete extends DefaultHttpComplete {

	public UserGetMyFriendsComplete(Context context, Handler mainHandler, IRefreshUIRunnable successRefreshRun,
			IRefreshUIRunnable failRefreshRun) {
		super(context, mainHandler, successRefreshRun, failRefreshRun);
	}

	@Override
	protected IModelBinding<?, ?> newSuccessModelBinding(Object obj) {
		// Relies on the command having parsed the reply as HttpUserListResult.
		HttpUserListResult ret = (HttpUserListResult) obj;
		// When isOk is false, the default failure binding is used and the local friend table is
		// left unchanged.
		if (ret.isOk()) {
			return new UserGetMyFriendsBinding(getContext(), ret);
		} else {
			return new DefaultFailModelBinding(getContext(), ret);
		}
	}

}
