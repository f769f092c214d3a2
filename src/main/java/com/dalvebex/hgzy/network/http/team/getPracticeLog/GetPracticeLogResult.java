/*
 * Holds the parsed getPracticeLog response. It has the inherited header fields plus a result
 * object, and that object's content field carries the team log entries.
 */
package com.dalvebex.hgzy.network.http.team.getPracticeLog;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;
import com.dalvebex.hgzy.network.http.base.TeamLogModel;

import java.util.ArrayList;

/**
 * 
 * getPracticeLog命令操作result格式对象
 * 
 */
public class GetPracticeLogResult extends BaseHttpHeaderResult {
	private GetByUserResultData result;

	/**
	 * This is a non-static inner class, so each instance needs an enclosing GetPracticeLogResult.
	 * Paging fields come from BaseHttpResultData.
	 */
	public class GetByUserResultData extends BaseHttpResultData {

		private ArrayList<TeamLogModel> content;

		public ArrayList<TeamLogModel> getContent() {
			return content;
		}

		public void setContent(ArrayList<TeamLogModel> content) {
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
