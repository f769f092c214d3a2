/*
 * Completion handler for notice saves. It passes the context, the handler and the runnables to
 * DefaultHttpComplete and chooses the binding for a reply: an ok reply gets SaveNoticeBinding,
 * which exposes the saved notice; any other reply gets DefaultFailModelBinding.
 */
package com.dalvebex.hgzy.network.http.team.saveNotice;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class SaveNoticeComplete extends DefaultHttpComplete {

	public SaveNoticeComplete(Context context, Handler handler,
			IRefreshUIRunnable successRunnable, IRefreshUIRunnable failRunnable) {
		super(context, handler, successRunnable, failRunnable);
	}

	@Override
	protected IModelBinding<?, ?> newSuccessModelBinding(Object object) {
		// Throws ClassCastException if the reply was parsed as any type other than
		// SaveNoticeResult.
		SaveNoticeResult result = (SaveNoticeResult) object;
		return result.isOk() ? new SaveNoticeBinding(this.getContext(), result)
				: new DefaultFailModelBinding(this.getContext(), result);
	}

}
