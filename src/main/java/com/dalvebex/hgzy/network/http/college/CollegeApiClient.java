/*
 * A lazily created singleton that requests the college list for a province and city. It puts the
 * two IDs into RequestParameters and builds the command. It then attaches a
 * CollegeListbyparamsComplete whose success and fail runnables both forward the binding to the
 * caller's UIListener, flagged true or false, and executes the command.
 */
package com.dalvebex.hgzy.network.http.college;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.BaseRefreshUIRunnable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.college.listbyparams.CollegeListbyparamsCmd;
import com.dalvebex.hgzy.network.http.college.listbyparams.CollegeListbyparamsComplete;
import com.dalvebex.libs.http.HttpCommand;
import com.dalvebex.libs.http.ICompleteListener;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 学校接口
 */
public class CollegeApiClient {

	private static CollegeApiClient collegeApiClient;

	private CollegeApiClient() {
	}

	public static CollegeApiClient getInstance() {
		if (collegeApiClient == null) {
			collegeApiClient = new CollegeApiClient();
		}
		return collegeApiClient;
	}

	/**
	 * 按省、市取学校列表，成功时是 CollegeListbyparamsBinding（也写入本地学校表）
	 */
	public void collegeListByParam(final Context context, final String provinceId, final String cityId, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		parameters.put(CollegeListbyparamsCmd.KEY_PROVINCEID, provinceId);
		parameters.put(CollegeListbyparamsCmd.KEY_CITYID, cityId);
		HttpCommand httpCmd = CollegeListbyparamsCmd.create(context, parameters);
		// new Handler() binds to the calling thread's Looper, so this method must be called from a
		// thread that has one, such as the main thread.
		ICompleteListener completeListener = new CollegeListbyparamsComplete(context, new Handler(),
				new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
					@Override
					public void run() {
						uiListener.callBack(getBinding(), true);
					}
				}, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
					@Override
					public void run() {
						// The failure path calls the same listener with false, so one callBack
						// method handles both outcomes.
						uiListener.callBack(getBinding(), false);
					}
				});
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();
	}
}
