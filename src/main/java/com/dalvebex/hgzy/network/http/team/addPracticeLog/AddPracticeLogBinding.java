/*
 * Binding built by AddPracticeLogComplete for an ok reply. It reads the TeamLogModel out of
 * AddPracticeLogResult once, at construction, and holds no other state.
 */
package com.dalvebex.hgzy.network.http.team.addPracticeLog;

import android.content.Context;

import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.base.TeamLogModel;

/**
 * 显示数据是服务器返回的那条日志；没有时是 null。
 */
public class AddPracticeLogBinding implements IModelBinding<TeamLogModel, AddPracticeLogResult> {

	private TeamLogModel teamLogModel;

	public AddPracticeLogBinding(Context context, AddPracticeLogResult result) {
		if (result != null) {
			teamLogModel = result.getResult();
		}
	}

	@Override
	public TeamLogModel getDisplayData() {
		return teamLogModel;
	}
}
