/*
 * Fills the LetterFragment chat picker with one single chat per locally stored friend, passing the
 * friend's display name, IM name, user ID and header URL.
 */
package com.dalvebex.hgzy.ui.main.me.message.friend;

import android.text.TextUtils;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.ui.main.me.message.chat.LetterFragment;
import com.sm.lib.chat.IMessage;

import java.util.List;

/**
 * 发起好友聊天：好友表中有环信账号的好友
 */
public class MeFriendLetterFragment extends LetterFragment {

	@Override
	protected int getTitleRes() {
		return R.string.select_a_friend;
	}

	@Override
	protected void onLoadChats() {
		List<FriendModel> friends = TableFactory.getInstance().getFriendTable(getActivity()).queryByAll();
		if (friends != null) {
			for (FriendModel friend : friends) {
				// A null or empty IM name means there is no chat to open, so that friend gets no
				// row.
				if (!TextUtils.isEmpty(friend.getImUserName())) {
					addChat(friend.getUserName(), friend.getImUserName(), IMessage.SMChatType.CHATTYPE_SINGLE,
							friend.getUserID(), friend.getUserHeaderUrl());
				}
			}
		}
	}
}
