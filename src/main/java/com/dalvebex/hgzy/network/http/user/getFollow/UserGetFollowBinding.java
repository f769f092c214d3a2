/*
 * Turns a parsed follow-list response into the list of user models that display code reads.
 */
package com.dalvebex.hgzy.network.http.user.getFollow;

import android.content.Context;

import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;

import java.util.ArrayList;
import java.util.List;

public class UserGetFollowBinding implements IModelBinding<List<HttpUserModel>, UserGetFollowResult> {

	private List<HttpUserModel> result = new ArrayList<HttpUserModel>();

	public UserGetFollowBinding(Context context, UserGetFollowResult ret) {
		// A null response keeps the empty list set at the field; a non-null one replaces it with
		// the content list from its result data.
		if (ret != null) {
			result = ret.getResult().getContent();
		}
	}

	@Override
	public List<HttpUserModel> getDisplayData() {
		return result;
	}
}
