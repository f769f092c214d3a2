/*
 * Reply carrying one HttpUserModel in result, alongside the inherited header fields.
 */
package com.dalvebex.hgzy.network.http.base;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

public class HttpUserResult extends BaseHttpHeaderResult {

	private HttpUserModel result;

	public HttpUserModel getResult() {
		return result;
	}

	public void setResult(HttpUserModel result) {
		this.result = result;
	}
	
	
}
