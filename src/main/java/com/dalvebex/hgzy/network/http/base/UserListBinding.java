/*
 * Converts a user-list response into FriendModel objects for display. The constructor copies the
 * ID, name, image URL, phone and IM name of each user once, and getDisplayData returns the
 * resulting list.
 */
package com.dalvebex.hgzy.network.http.base;

import android.content.Context;

import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.utils.Cn2Spell;

import java.util.ArrayList;
import java.util.List;

/**
 * 把用户列表转成 FriendModel 列表供显示，不写本地好友表（那是 UserGetMyFriendsBinding 的事）。
 */
public class UserListBinding implements IModelBinding<List<FriendModel>, HttpUserListResult> {

	private List<FriendModel> friendModels = new ArrayList<FriendModel>();

	public UserListBinding(Context context, HttpUserListResult result) {
		// A null result or a null user list leaves the list empty rather than null, so
		// getDisplayData always returns a list that can be iterated.
		if (result != null && result.getResult() != null) {
			for (HttpUserModel model : result.getResult()) {
				FriendModel friendModel = new FriendModel();
				friendModel.setUserID(model.getUserID());
				friendModel.setUserName(model.getUserName());
				friendModel.setUserHeaderUrl(model.getUserImgUrl());
				friendModel.setUserPhone(model.getUserPhone());
				// This field is computed here by Cn2Spell.converterToFirst1 from the user name,
				// not taken directly from the server reply.
				friendModel.setUserNameFrist(Cn2Spell.converterToFirst1(model.getUserName()));
				friendModel.setImUserName(model.getImUserName());
				friendModels.add(friendModel);
			}
		}
	}

	@Override
	public List<FriendModel> getDisplayData() {
		return friendModels;
	}
}
