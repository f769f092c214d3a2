/*
 * Builds the list request for one tag by copying the tag from the fragment arguments into
 * GetByTagCmd.KEY_TAG and creating a GetByTagCmd.
 */
package com.dalvebex.hgzy.ui.main.jobshow;

import com.dalvebex.hgzy.network.http.activity.getByTag.GetByTagCmd;
import com.dalvebex.libs.http.HttpCommand;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 带某个标签的技能秀（参数tag）
 */
public class JobShowTagFragment extends JobShowFragment {

	@Override
	protected HttpCommand createCmd(RequestParameters parameters) {
		// A fragment created without arguments sends a null tag parameter.
		parameters.put(GetByTagCmd.KEY_TAG, getArguments() != null ? getArguments().getString(JobShowTagActivity.KEY_TAG) : null);
		return GetByTagCmd.create(getActivity(), parameters);
	}
}
