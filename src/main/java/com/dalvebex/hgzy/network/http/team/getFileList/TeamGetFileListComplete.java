/*
 * Completion handler for one page of the file list. It casts the reply to TeamGetFileListResult,
 * then wraps it in a TeamGetFileListBinding when isOk is true, or in a DefaultFailModelBinding
 * otherwise.
 */
package com.dalvebex.hgzy.network.http.team.getFileList;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class TeamGetFileListComplete extends DefaultHttpComplete {

	public TeamGetFileListComplete(Context context, Handler handler, IRefreshUIRunnable successCb, IRefreshUIRunnable failCb) {
		super(context, handler, successCb, failCb);
	}

	@Override
	protected IModelBinding<?, ?> newSuccessModelBinding(Object data) {
		TeamGetFileListResult result = (TeamGetFileListResult) data;
		return result.isOk() ? new TeamGetFileListBinding(getContext(), result) : new DefaultFailModelBinding(getContext(), result);
	}
}
