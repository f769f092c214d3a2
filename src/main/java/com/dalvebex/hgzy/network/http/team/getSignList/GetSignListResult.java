/*
 * Holds the parsed getSignList response. It has the inherited header fields plus a result object,
 * which carries the sign records as content and inherits the total page count from
 * BaseHttpResultData.
 */
package com.dalvebex.hgzy.network.http.team.getSignList;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;
import com.dalvebex.hgzy.network.http.base.SignModel;

import java.util.ArrayList;

/**
 * 
 * getSignList命令操作result格式对象
 * 
 */
public class GetSignListResult extends BaseHttpHeaderResult {
	private GetByUserResultData result;

	/**
	 * This non-static inner class needs an enclosing GetSignListResult to be created.
	 * getTotalPages, which GetSignListBinding calls, is inherited.
	 */
	public class GetByUserResultData extends BaseHttpResultData {

		private ArrayList<SignModel> content;

		public ArrayList<SignModel> getContent() {
			return content;
		}

		public void setContent(ArrayList<SignModel> content) {
			this.content = content;
		}
	}

	public GetByUserResultData getResult() {
		return result;
	}

	public void setResult(GetByUserResultData result) {
		this.result = result;
	}

}
