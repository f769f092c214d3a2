/*
 * Syncs the local friend and group chat tables with a successful getInfo reply and returns the
 * reply itself as display data. When the reply is non-null, both tables are cleared first and then
 * refilled from the users and teams lists, so the stored data mirrors the latest reply.
 */
package com.dalvebex.hgzy.network.http.im.getInfo;

import android.content.Context;

import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.libs.db.ITable;

import java.util.List;

public class ImGetInfoBinding implements IModelBinding<ImGetInfoResult, ImGetInfoResult> {
	private ImGetInfoResult result;

	public ImGetInfoBinding(Context context, ImGetInfoResult result) {
		this.result = result;
		ITable<FriendModel> tableFriend = TableFactory.getInstance().getFriendTable(context);
		ITable<TeamChatModel> tableTeamChat = TableFactory.getInstance().getTeamChatTable(context);
		if (null != result) {
			// Both tables are cleared even when a list is null, in which case that table is left
			// empty.
			tableFriend.deleteAll();
			tableTeamChat.deleteAll();
			List<FriendModel> friendModels = result.getResult().getUsers();
			if (null != friendModels) {
				tableFriend.insertAll(friendModels);
			}
			List<TeamChatModel> teamChatModels = result.getResult().getTeams();
			if (null != teamChatModels) {
				tableTeamChat.insertAll(teamChatModels);
			}
		}
	}

	@Override
	public ImGetInfoResult getDisplayData() {
		return result;
	}

}
