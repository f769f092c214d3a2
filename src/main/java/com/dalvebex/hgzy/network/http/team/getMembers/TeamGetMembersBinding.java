/*
 * Binding built by TeamGetMembersComplete; it keeps the GetTeamMemberListModel from the reply.
 */
package com.dalvebex.hgzy.network.http.team.getMembers;

import android.content.Context;

import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.ui.main.me.team.create.model.GetTeamMemberListModel;

/**
 * 显示数据是团队成员；应答没有结果时是空的成员表。
 */
public class TeamGetMembersBinding implements IModelBinding<GetTeamMemberListModel, TeamGetMembersResult> {

	/**
	 * Starts as a fresh GetTeamMemberListModel, so a null result or null result data still yields
	 * a non-null display object.
	 */
	private GetTeamMemberListModel listModel = new GetTeamMemberListModel();

	public TeamGetMembersBinding(Context context, TeamGetMembersResult result) {
		if (result != null && result.getResult() != null) {
			listModel = result.getResult();
		}
	}

	@Override
	public GetTeamMemberListModel getDisplayData() {
		return listModel;
	}
}
