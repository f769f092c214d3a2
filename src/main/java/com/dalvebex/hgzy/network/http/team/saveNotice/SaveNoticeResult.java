/*
 * Save reply: the header fields plus the saved notice as a single TeamNotifyModel.
 */
package com.dalvebex.hgzy.network.http.team.saveNotice;

import com.dalvebex.hgzy.db.team.TeamNotifyModel;
import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

public class SaveNoticeResult extends BaseHttpHeaderResult {
	private TeamNotifyModel result;

	public TeamNotifyModel getResult() {
		return result;
	}

	public void setResult(TeamNotifyModel result) {
		this.result = result;
	}
}
