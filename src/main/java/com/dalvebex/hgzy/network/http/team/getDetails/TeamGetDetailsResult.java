/*
 * Response body that holds one TeamChatModel alongside the header fields inherited from
 * BaseHttpHeaderResult.
 */
package com.dalvebex.hgzy.network.http.team.getDetails;

import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

/**
 * 团队详情的应答，team/update 也以它应答。
 */
public class TeamGetDetailsResult extends BaseHttpHeaderResult {

	private TeamChatModel result;

	public TeamChatModel getResult() {
		return result;
	}

	public void setResult(TeamChatModel result) {
		this.result = result;
	}
}
