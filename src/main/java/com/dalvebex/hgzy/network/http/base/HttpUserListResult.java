/*
 * Reply whose result is a plain list of HttpUserModel, without the content wrapper that
 * HttpTaskListResult uses.
 */
package com.dalvebex.hgzy.network.http.base;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

import java.util.List;

public class HttpUserListResult extends BaseHttpHeaderResult{

	private List<HttpUserModel> result;

	public List<HttpUserModel> getResult() {
		return result;
	}

	public void setResult(List<HttpUserModel> result) {
		this.result = result;
	}
	
	
}
