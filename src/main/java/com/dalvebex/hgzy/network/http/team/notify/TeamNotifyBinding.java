/*
 * Turns a successful notice reply into the list shown on screen and syncs each notice into the
 * local team-notice table. Each notice gets the static teamID. Its stored copy is looked up by
 * notice id: if found, the stored read flag is kept and the row is updated; if not, it is marked
 * "0" and inserted. teamID must be set before construction, or a null team id is stored.
 */
package com.dalvebex.hgzy.network.http.team.notify;

import android.content.Context;

import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.team.TeamNotifyModel;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.libs.db.ITable;

import java.util.ArrayList;
import java.util.List;

public class TeamNotifyBinding implements
		IModelBinding<List<TeamNotifyModel>, TeamNotifyResult> {
	private List<TeamNotifyModel> notifyContentModels;

	/**
	 * Static, so it is shared by every instance and holds whatever value was set last.
	 */
	public static String teamID;

	public TeamNotifyBinding(Context context, TeamNotifyResult result) {
		// With a null result the list stays null, so getDisplayData returns null rather than an
		// empty list.
		if (result == null)
			return;

		this.notifyContentModels = new ArrayList<TeamNotifyModel>();
		List<TeamNotifyModel> content = result.getResult().getContent();
		if (content != null) {

			ITable<TeamNotifyModel> teamNotifyTable = TableFactory
					.getInstance().getTeamNotifyTable(context);
			for (int i = 0; i < content.size(); i++) {
				TeamNotifyModel teamNotifyModel = content.get(i);
				teamNotifyModel.setTeamID(teamID);
				TeamNotifyModel storedNotice = teamNotifyTable
						.queryById(teamNotifyModel.getNoticeID());
				if (storedNotice != null) {
					// Copies the local read state so that a refresh does not mark already-read
					// notices unread again.
					teamNotifyModel.setIsRead(storedNotice.getIsRead());
					teamNotifyTable.update(teamNotifyModel);
				} else {
					teamNotifyModel.setIsRead("0");
					teamNotifyTable.insert(teamNotifyModel);
				}
			}

			// Adds the same objects that were written to the table, now carrying teamID and
			// isRead.
			this.notifyContentModels.addAll(content);

		}
	}

	@Override
	public List<TeamNotifyModel> getDisplayData() {
		return this.notifyContentModels;
	}

}
