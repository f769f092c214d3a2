/*
 * Reply body of the getByUser team call: header fields plus one data object that splits the user's
 * teams into three lists, for teams the user created, administers and joined. TeamGetByUserBinding
 * reads all three lists and flags each team with the matching role.
 */
package com.dalvebex.hgzy.network.http.team.getByUser;

import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

import java.util.List;

public class HttpTeamListResult extends BaseHttpHeaderResult {

	private HttpTeamListResultData result;

	public HttpTeamListResultData getResult() {
		return result;
	}

	public void setResult(HttpTeamListResultData result) {
		this.result = result;
	}

	/**
	 * Non-static inner class, so every instance belongs to an enclosing HttpTeamListResult. Any of
	 * its three lists may be null, which the binding checks before use.
	 */
	public class HttpTeamListResultData extends BaseHttpResultData {

		private List<TeamChatModel> teamCreate;
		private List<TeamChatModel> teamAdmin;
		private List<TeamChatModel> teamJoin;

		public List<TeamChatModel> getTeamCreate() {
			return teamCreate;
		}

		public void setTeamCreate(List<TeamChatModel> teamCreate) {
			this.teamCreate = teamCreate;
		}

		public List<TeamChatModel> getTeamAdmin() {
			return teamAdmin;
		}

		public void setTeamAdmin(List<TeamChatModel> teamAdmin) {
			this.teamAdmin = teamAdmin;
		}

		public List<TeamChatModel> getTeamJoin() {
			return teamJoin;
		}

		public void setTeamJoin(List<TeamChatModel> teamJoin) {
			this.teamJoin = teamJoin;
		}

	}

}
