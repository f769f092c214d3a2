/*
 * Response body for one page of team files. result holds a TeamGetFileListResultData whose content
 * list TeamGetFileListBinding reads.
 */
package com.dalvebex.hgzy.network.http.team.getFileList;

import com.dalvebex.hgzy.db.team.TeamFileModel;
import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

import java.util.List;

/**
 * 团队文件列表的一页。
 */
public class TeamGetFileListResult extends BaseHttpHeaderResult {

	private TeamGetFileListResultData result;

	public TeamGetFileListResultData getResult() {
		return result;
	}

	public void setResult(TeamGetFileListResultData result) {
		this.result = result;
	}

	/**
	 * A non-static inner class, so each instance is tied to an outer TeamGetFileListResult. isLast
	 * is inherited from BaseHttpResultData, not declared here.
	 */
	public class TeamGetFileListResultData extends BaseHttpResultData {

		private List<TeamFileModel> content;

		public List<TeamFileModel> getContent() {
			return content;
		}

		public void setContent(List<TeamFileModel> content) {
			this.content = content;
		}
	}
}
