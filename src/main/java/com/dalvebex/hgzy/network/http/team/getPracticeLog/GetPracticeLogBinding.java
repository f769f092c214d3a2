/*
 * Adapts a getPracticeLog result into the team log entries shown on screen. It copies the result's
 * content into a list this object owns.
 */
package com.dalvebex.hgzy.network.http.team.getPracticeLog;

import android.content.Context;

import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.base.TeamLogModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 自定义Model数据适配器
 * 
 */
public class GetPracticeLogBinding implements
		IModelBinding<List<TeamLogModel>, GetPracticeLogResult> {
	private List<TeamLogModel> teamLogModels = new ArrayList<TeamLogModel>();

	public GetPracticeLogBinding(Context context, GetPracticeLogResult result) {
		if (result != null) {
			// A null result leaves the list empty. A non-null result whose inner data or content
			// is null makes addAll throw.
			this.teamLogModels.addAll(result.getResult().getContent());
		}
	}

	@Override
	public List<TeamLogModel> getDisplayData() {
		return this.teamLogModels;
	}
}
