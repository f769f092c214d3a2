/*
 * Exposes the notice returned by a successful save as display data. A null result leaves the model
 * null, so getDisplayData then returns null.
 */
package com.dalvebex.hgzy.network.http.team.saveNotice;

import android.content.Context;

import com.dalvebex.hgzy.db.team.TeamNotifyModel;
import com.dalvebex.hgzy.network.getModel.IModelBinding;

public class SaveNoticeBinding implements IModelBinding<TeamNotifyModel, SaveNoticeResult>{
	private TeamNotifyModel notifyModel;

	public SaveNoticeBinding(final Context context, final SaveNoticeResult result) {
		if (result == null)
			return;

		this.notifyModel = result.getResult();
	}
	@Override
	public TeamNotifyModel getDisplayData() {
		return this.notifyModel;
	}

}
