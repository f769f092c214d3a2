/*
 * Unpacks one page of the team file list. The constructor reads the page's file models and its
 * last-page flag from the nested result data.
 */
package com.dalvebex.hgzy.network.http.team.getFileList;

import android.content.Context;

import com.dalvebex.hgzy.db.team.TeamFileModel;
import com.dalvebex.hgzy.network.getModel.IModelBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示数据是这一页的文件；本地下载状态在 TeamFileTable 里，这里不写。
 */
public class TeamGetFileListBinding implements IModelBinding<List<TeamFileModel>, TeamGetFileListResult> {

	private List<TeamFileModel> fileModels = new ArrayList<TeamFileModel>();

	/**
	 * Defaults to true, so a null result or null result data reports this as the last page.
	 */
	private boolean last = true;

	public TeamGetFileListBinding(Context context, TeamGetFileListResult result) {
		if (result != null && result.getResult() != null) {
			last = result.getResult().isLast();
			// A null content list keeps the empty default, so getDisplayData never returns null. A
			// non-null list is stored by reference, not copied.
			if (result.getResult().getContent() != null) {
				fileModels = result.getResult().getContent();
			}
		}
	}

	/**
	 * 是否最后一页
	 */
	public boolean isLast() {
		return last;
	}

	@Override
	public List<TeamFileModel> getDisplayData() {
		return fileModels;
	}
}
