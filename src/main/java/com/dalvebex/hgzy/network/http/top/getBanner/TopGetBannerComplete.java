/*
 * Completion handler for the banner request. newSuccessModelBinding casts the object to
 * TopGetBannerResult, then returns a TopGetBannerBinding when isOk() is true and a
 * DefaultFailModelBinding over the same result otherwise, so a reply whose header reports failure
 * yields the fail binding.
 */
package com.dalvebex.hgzy.network.http.top.getBanner;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class TopGetBannerComplete extends DefaultHttpComplete {

	public TopGetBannerComplete(Context context, Handler viewHandler,
								IRefreshUIRunnable successUIRunnable,
								IRefreshUIRunnable failUIRunnable) {
		super(context, viewHandler, successUIRunnable, failUIRunnable);
	}

	@Override
	protected IModelBinding<?, ?> newSuccessModelBinding(Object obj) {
		TopGetBannerResult result = (TopGetBannerResult) obj;
		if (result.isOk()) {
			return new TopGetBannerBinding(getContext(), result);
		} else {
			return new DefaultFailModelBinding(getContext(), result);
		}
	}

}
