/*
 * Reply body of the team apply-list call: the header fields from BaseHttpHeaderResult plus a
 * result list of users.
 */
package com.dalvebex.hgzy.network.http.team.applylist;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;

import java.util.List;

public class TeamApplyListResult extends BaseHttpHeaderResult {

	private List<HttpUserModel> result;

	public List<HttpUserModel> getResult() {
		return result;
	}

	public void setResult(List<HttpUserModel> result) {
		this.result = result;
	}

}
