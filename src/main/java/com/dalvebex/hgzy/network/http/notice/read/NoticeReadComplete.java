/*
 * Picks the binding for a notice-read reply. An ok reply gets a NoticeReadBinding, which also
 * stores its notices and messages; any other reply gets a DefaultFailModelBinding built from the
 * same reply.
 */
package com.dalvebex.hgzy.network.http.notice.read;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class NoticeReadComplete extends DefaultHttpComplete {

	public NoticeReadComplete(Context context, Handler handler,
			IRefreshUIRunnable successUIRunnable,
			IRefreshUIRunnable failUIRunnable) {
		super(context, handler, successUIRunnable, failUIRunnable);
	}

	@Override
	protected IModelBinding<?, ?> newSuccessModelBinding(Object result) {
		NoticeReadResult noticeReadResult = (NoticeReadResult) result;
		IModelBinding<?, ?> binding = null;
		// Only an ok reply reaches NoticeReadBinding, so only then are rows written to the message
		// table.
		if (noticeReadResult.isOk()) {
			binding = new NoticeReadBinding(getContext(), noticeReadResult);
		} else {
			binding = new DefaultFailModelBinding(getContext(),
					(NoticeReadResult) result);
		}
		return binding;
	}
}
