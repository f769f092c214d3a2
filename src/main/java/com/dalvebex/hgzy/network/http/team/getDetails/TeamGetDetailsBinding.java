/*
 * Binding built by TeamGetDetailsComplete for an ok reply. It reads the TeamChatModel out of
 * TeamGetDetailsResult once, at construction, and holds no other state.
 */
package com.dalvebex.hgzy.network.http.team.getDetails;

import android.content.Context;

import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.network.getModel.IModelBinding;

/**
 * 显示数据是团队详情；结果为空时是 null。
 */
public class TeamGetDetailsBinding implements IModelBinding<TeamChatModel, TeamGetDetailsResult> {

	private TeamChatModel teamChatModel;

	public TeamGetDetailsBinding(Context context, TeamGetDetailsResult result) {
		if (result != null) {
			teamChatModel = result.getResult();
		}
	}

	@Override
	public TeamChatModel getDisplayData() {
		return teamChatModel;
	}
}
