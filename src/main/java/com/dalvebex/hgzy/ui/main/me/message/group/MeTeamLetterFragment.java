/*
 * Fills the LetterFragment chat picker with one group chat per locally stored team, using the
 * team's group ID as the chat target and passing no user ID or header URL.
 */
package com.dalvebex.hgzy.ui.main.me.message.group;

import android.text.TextUtils;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.ui.main.me.message.chat.LetterFragment;
import com.sm.lib.chat.IMessage;

import java.util.List;

/**
 * 发起团队聊天：团队表中有群组的团队
 */
public class MeTeamLetterFragment extends LetterFragment {

	@Override
	protected int getTitleRes() {
		return R.string.me_team_text;
	}

	@Override
	protected void onLoadChats() {
		List<TeamChatModel> teams = TableFactory.getInstance().getTeamChatTable(getActivity()).queryByAll();
		if (teams != null) {
			for (TeamChatModel team : teams) {
				// Teams without a group ID have no chat to open and are left out of the picker.
				if (!TextUtils.isEmpty(team.getTeamGroupID())) {
					addChat(team.getTeamName(), team.getTeamGroupID(), IMessage.SMChatType.CHATTYPE_GROUP, null, null);
				}
			}
		}
	}
}
