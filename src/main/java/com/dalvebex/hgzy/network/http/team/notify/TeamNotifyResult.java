/*
 * Shape of the notice reply: the header fields inherited from BaseHttpHeaderResult plus a result
 * object whose content list holds the TeamNotifyModel rows read by TeamNotifyBinding.
 */
package com.dalvebex.hgzy.network.http.team.notify;

import com.dalvebex.hgzy.db.team.TeamNotifyModel;
import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

import java.util.List;

public class TeamNotifyResult extends BaseHttpHeaderResult {
	private TeamNotifyResultData result;

	public TeamNotifyResultData getResult() {
		return result;
	}

	public void setResult(TeamNotifyResultData result) {
		this.result = result;
	}

	/**
	 * A non-static inner class, so each instance is tied to an enclosing TeamNotifyResult.
	 */
	public class TeamNotifyResultData extends BaseHttpResultData {

		private List<TeamNotifyModel> content;

		public List<TeamNotifyModel> getContent() {
			return content;
		}

		public void setContent(List<TeamNotifyModel> content) {
			this.content = content;
		}
	}
}
