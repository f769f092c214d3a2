/*
 * Builds the list request for one team by copying the team ID from the fragment arguments into
 * GetByTeamCmd.KEY_TEAMID and creating a GetByTeamCmd.
 */
package com.dalvebex.hgzy.ui.main.jobshow;

import com.dalvebex.hgzy.network.http.activity.getByTeam.GetByTeamCmd;
import com.dalvebex.libs.http.HttpCommand;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 团队的实习秀。团队ID在参数"userID"里，团队秀页面就是这样传的
 */
public class JobShowTeamFragment extends JobShowFragment {

	/**
	 * This holds the same string as JobShowUserFragment.KEY_USER_ID.
	 */
	public static final String KEY_TEAM_ID = "userID";

	@Override
	protected HttpCommand createCmd(RequestParameters parameters) {
		// A fragment created without arguments sends a null team ID.
		parameters.put(GetByTeamCmd.KEY_TEAMID, getArguments() != null ? getArguments().getString(KEY_TEAM_ID) : null);
		return GetByTeamCmd.create(getActivity(), parameters);
	}
}
