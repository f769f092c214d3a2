/*
 * Models the getInfo reply: header fields from BaseHttpHeaderResult, and a result object carrying
 * the friends as users and the group chats as teams.
 */
package com.dalvebex.hgzy.network.http.im.getInfo;

import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

import java.util.List;

public class ImGetInfoResult extends BaseHttpHeaderResult {

	private HttpTeamListResultData result;

	public HttpTeamListResultData getResult() {
		return result;
	}

	public void setResult(HttpTeamListResultData result) {
		this.result = result;
	}



	/**
	 * A non-static inner class, so each instance belongs to an enclosing ImGetInfoResult; it adds
	 * to the base result data the two lists that ImGetInfoBinding writes to the database.
	 */
	public class HttpTeamListResultData extends BaseHttpHeaderResult.BaseHttpResultData {

		private List<FriendModel> users;
		private List<TeamChatModel> teams;

		public List<FriendModel> getUsers() {
			return users;
		}

		public void setUsers(List<FriendModel> users) {
			this.users = users;
		}

		public List<TeamChatModel> getTeams() {
			return teams;
		}

		public void setTeams(List<TeamChatModel> teams) {
			this.teams = teams;
		}
	}
}
