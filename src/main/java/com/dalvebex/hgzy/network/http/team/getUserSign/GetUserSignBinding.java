/*
 * Adapts a getUserSign result into the sign records to display.
 */
package com.dalvebex.hgzy.network.http.team.getUserSign;

import android.content.Context;

import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.base.SignModel;

import java.util.List;

/**
 * 
 * 自定义Model数据适配器
 * 
 */
public class GetUserSignBinding implements
		IModelBinding<List<SignModel>, GetUserSignResult> {

	private List<SignModel> signModels;

	public GetUserSignBinding(Context context, GetUserSignResult result) {
		if (result != null) {
			// The result is a flat list with no inner wrapper, so it is used as is. A null result
			// leaves the display data null.
			this.signModels = result.getResult();
		}
	}

	@Override
	public List<SignModel> getDisplayData() {
		return this.signModels;
	}
}
