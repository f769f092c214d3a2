/*
 * Builds the list request for one user's shows by copying the "userID" argument into
 * GetByUserCmd.KEY_USERID and creating a GetByUserCmd.
 */
package com.dalvebex.hgzy.ui.main.jobshow;

import com.dalvebex.hgzy.network.http.activity.getByUser.GetByUserCmd;
import com.dalvebex.libs.http.HttpCommand;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 某人的技能秀（参数userID）
 */
public class JobShowUserFragment extends JobShowFragment {

	public static final String KEY_USER_ID = "userID";

	@Override
	protected HttpCommand createCmd(RequestParameters parameters) {
		// A fragment created without arguments sends a null user ID.
		parameters.put(GetByUserCmd.KEY_USERID, getArguments() != null ? getArguments().getString(KEY_USER_ID) : null);
		return GetByUserCmd.create(getActivity(), parameters);
	}
}
