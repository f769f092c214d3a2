/*
 * Display binding for a successful team apply-list reply; its constructor ignores both arguments,
 * and getDisplayData always yields an empty string.
 */
package com.dalvebex.hgzy.network.http.team.applylist;

import android.content.Context;

import com.dalvebex.hgzy.network.getModel.IModelBinding;

public class TeamApplyListBinding implements IModelBinding<String, TeamApplyListResult> {

	public TeamApplyListBinding(Context context, TeamApplyListResult model) {

	}

	@Override
	public String getDisplayData() {
		return "";
	}

}
