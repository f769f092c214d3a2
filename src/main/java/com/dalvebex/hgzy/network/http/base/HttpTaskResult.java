/*
 * Reply carrying a single HttpTaskModel in result, alongside the inherited header fields.
 */
package com.dalvebex.hgzy.network.http.base;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

public class HttpTaskResult extends BaseHttpHeaderResult{

	private HttpTaskModel result;

	public HttpTaskModel getResult() {
		return result;
	}

	public void setResult(HttpTaskModel result) {
		this.result = result;
	}
	
	
}
