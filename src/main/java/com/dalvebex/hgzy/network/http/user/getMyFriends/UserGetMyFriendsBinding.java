/*
 * Converts the my-friends reply into FriendModel records. It returns them for display and also
 * rewrites the local friend table so that the table holds only the users in this reply.
 */
package com.dalvebex.hgzy.network.http.user.getMyFriends;

import android.content.Context;

import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.base.HttpUserListResult;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;
import com.dalvebex.hgzy.utils.Cn2Spell;
import com.dalvebex.libs.db.ITable;

import java.util.ArrayList;
import java.util.List;

public class UserGetMyFriendsBinding implements IModelBinding<List<FriendModel>, HttpUserListResult> {

	private List<FriendModel> darenModels;

	public UserGetMyFriendsBinding(Context context, HttpUserListResult ret) {
		ITable<FriendModel> table = TableFactory.getInstance().getFriendTable(context);
		// Clearing happens before the null check, so a null response still empties the stored
		// friend table and yields an empty list.
		table.deleteAll();

		darenModels = new ArrayList<FriendModel>();
		if (ret != null) {
			for (HttpUserModel model : ret.getResult()) {
				FriendModel userModel = new FriendModel();
				userModel.setUserID(model.getUserID());
				userModel.setUserName(model.getUserName());
				userModel.setUserHeaderUrl(model.getUserImgUrl());
				userModel.setUserPhone(model.getUserPhone());
				// The initial field is computed from the name already set on userModel, so this
				// line must stay after setUserName.
				userModel.setUserNameFrist(Cn2Spell.converterToFirst1(userModel.getUserName()));
				userModel.setImUserName(model.getImUserName());
				darenModels.add(userModel);
				// Each record is saved as soon as it is built; the header URL field is filled from
				// the reply's image URL.
				table.insertOrUpdate(userModel);
			}
		}
	}

	@Override
	public List<FriendModel> getDisplayData() {
		return darenModels;
	}

}
