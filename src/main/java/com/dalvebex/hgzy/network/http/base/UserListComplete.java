/*
 * Completion handler for user-list requests. The parsed reply is cast to HttpUserListResult, then
 * wrapped in a UserListBinding when isOk is true, or in a DefaultFailModelBinding otherwise.
 */
package com.dalvebex.hgzy.network.http.base;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

/**
 * 用户列表（HttpUserListResult）的完成处理，成功时给出 UserListBinding，不改本地好友表。
 */
public class UserListComplete extends DefaultHttpComplete {

	public UserListComplete(Context context, Handler handler, IRefreshUIRunnable successRunnable, IRefreshUIRunnable failRunnable) {
		super(context, handler, successRunnable, failRunnable);
	}

	@Override
	protected IModelBinding<?, ?> newSuccessModelBinding(Object result) {
		HttpUserListResult listResult = (HttpUserListResult) result;
		// The cast assumes the command parsed its reply as HttpUserListResult. A reply whose isOk
		// is false still reaches this method and goes to the fail binding.
		return listResult.isOk() ? new UserListBinding(getContext(), listResult) : new DefaultFailModelBinding(getContext(), listResult);
	}
}
