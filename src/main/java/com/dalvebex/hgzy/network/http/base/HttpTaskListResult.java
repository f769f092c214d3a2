/*
 * Reply whose result holds a list of HttpTaskModel in content, on top of whatever
 * BaseHttpResultData adds.
 */
package com.dalvebex.hgzy.network.http.base;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

import java.util.List;

public class HttpTaskListResult extends BaseHttpHeaderResult{

	private HttpTaskListResultData result;

	public HttpTaskListResultData getResult() {
		return result;
	}

	public void setResult(HttpTaskListResultData result) {
		this.result = result;
	}
	
	/**
	 * This is a non-static inner class, so constructing one needs an enclosing HttpTaskListResult
	 * instance.
	 */
	public class HttpTaskListResultData extends BaseHttpResultData{
		private List<HttpTaskModel> content;

		public List<HttpTaskModel> getContent() {
			return content;
		}

		public void setContent(List<HttpTaskModel> content) {
			this.content = content;
		}
		
		
	}
}
