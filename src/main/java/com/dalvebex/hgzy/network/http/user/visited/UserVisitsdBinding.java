/*
 * Adapts a UserVisitsdResult for display by exposing only its memo string.
 */
package com.dalvebex.hgzy.network.http.user.visited;

import android.content.Context;

import com.dalvebex.hgzy.network.getModel.IModelBinding;

public class UserVisitsdBinding implements IModelBinding<String, UserVisitsdResult> {

	private UserVisitsdResult result;

	public UserVisitsdBinding(Context context, UserVisitsdResult result) {
		this.result = result;
	}

	/**
	 * The result passed to the constructor must be non-null, or this call throws
	 * NullPointerException.
	 */
	@Override
	public String getDisplayData() {
		return this.result.getMemo();
	}

}
