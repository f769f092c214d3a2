/*
 * Chooses the model binding for a finished getPracticeLog call. The inherited base receives the
 * handler and the success and fail runnables.
 */
package com.dalvebex.hgzy.network.http.team.getPracticeLog;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class GetPracticeLogComplete extends DefaultHttpComplete {

	public GetPracticeLogComplete(Context context, Handler handle,
			IRefreshUIRunnable successRunnable,
			IRefreshUIRunnable failRunnable) {
		super(context, handle, successRunnable, failRunnable);
	}

	@Override
	protected IModelBinding<?, ?> newSuccessModelBinding(Object object) {
		// This cast holds only because GetPracticeLogCmd reports GetPracticeLogResult as its
		// result class. Any other type throws ClassCastException.
		GetPracticeLogResult resultData = (GetPracticeLogResult) object;// 此次网络请求Model层

		// 判断业务层是否为正常返回
		if (resultData.isOk()) {
			// Only results flagged ok reach GetPracticeLogBinding. Results not flagged ok go to
			// DefaultFailModelBinding.
			return new GetPracticeLogBinding(getContext(), resultData);
		} else {
			return new DefaultFailModelBinding(getContext(), resultData);
		}
	}
}
