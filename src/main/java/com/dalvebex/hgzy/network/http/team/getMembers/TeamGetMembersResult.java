/*
 * Response body that holds a GetTeamMemberListModel next to the inherited header fields.
 * TeamGetMembersBinding substitutes an empty model when this is null.
 */
package com.dalvebex.hgzy.network.http.team.getMembers;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;
import com.dalvebex.hgzy.ui.main.me.team.create.model.GetTeamMemberListModel;

/**
 * team/getMembers 的应答：团长、管理员和普通成员，teamMemberType 为职位名（Leader、Admin、Member）。
 */
public class TeamGetMembersResult extends BaseHttpHeaderResult {

	private GetTeamMemberListModel result;

	public GetTeamMemberListModel getResult() {
		return result;
	}

	public void setResult(GetTeamMemberListModel result) {
		this.result = result;
	}
}
