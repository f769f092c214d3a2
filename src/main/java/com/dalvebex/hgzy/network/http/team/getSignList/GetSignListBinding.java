/*
 * Adapts a getSignList result into the sign records to display, together with the total page count
 * that comes with them.
 */
package com.dalvebex.hgzy.network.http.team.getSignList;

import android.content.Context;

import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.base.SignModel;

import java.util.List;

/**
 * 
 * 自定义Model数据适配器
 * 
 */
public class GetSignListBinding implements
		IModelBinding<List<SignModel>, GetSignListResult> {

	/**
	 * Stays 0 when the binding is built from a null result. Callers paging through results should
	 * treat 0 as no pages.
	 */
	private int totalPages;

	public int getTotalPages() {
		return totalPages;
	}

	private List<SignModel> signModels;

	public GetSignListBinding(Context context, GetSignListResult result) {
		if (result != null) {
			// Assigns the result's list directly rather than copying it, so the binding and the
			// result share one list.
			this.signModels = result.getResult().getContent();
			this.totalPages = result.getResult().getTotalPages();
		}
	}

	@Override
	public List<SignModel> getDisplayData() {
		// Returns null if the binding was built from a null result.
		return this.signModels;
	}
}
