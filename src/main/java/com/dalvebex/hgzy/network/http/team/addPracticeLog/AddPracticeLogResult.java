/*
 * Response body that holds one TeamLogModel alongside the header fields inherited from
 * BaseHttpHeaderResult.
 */
package com.dalvebex.hgzy.network.http.team.addPracticeLog;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;
import com.dalvebex.hgzy.network.http.base.TeamLogModel;

/**
 * 添加、修改、删除实践日志的应答：那一条日志。
 */
public class AddPracticeLogResult extends BaseHttpHeaderResult {

	private TeamLogModel result;

	public TeamLogModel getResult() {
		return result;
	}

	public void setResult(TeamLogModel result) {
		this.result = result;
	}
}
