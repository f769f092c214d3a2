/*
 * Wraps the top/found result for display unchanged; a null result is replaced by an empty
 * TopFoundResult, so getDisplayData never returns null.
 */
package com.dalvebex.hgzy.network.http.top.found;

import android.content.Context;

import com.dalvebex.hgzy.network.getModel.IModelBinding;

public class TopFoundBinding implements IModelBinding<TopFoundResult, TopFoundResult> {

	private TopFoundResult result = new TopFoundResult();

	public TopFoundBinding(Context context, TopFoundResult result) {
		if (result != null) {
			this.result = result;
		}
	}

	@Override
	public TopFoundResult getDisplayData() {
		return result;
	}
}
