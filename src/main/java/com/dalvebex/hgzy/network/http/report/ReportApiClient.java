/*
 * A lazily created singleton that submits a report about an item. add puts the item ID, item type
 * and description into RequestParameters and builds a ReportAddCmd. It attaches a plain
 * DefaultHttpComplete with no override of newSuccessModelBinding, so both outcomes reach the
 * caller's UIListener, flagged true or false.
 */
package com.dalvebex.hgzy.network.http.report;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.BaseRefreshUIRunnable;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.report.add.ReportAddCmd;
import com.dalvebex.libs.http.HttpCommand;
import com.dalvebex.libs.http.ICompleteListener;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 举报接口
 */
public class ReportApiClient {

	private static ReportApiClient reportApiClient;

	private ReportApiClient() {
	}

	public static ReportApiClient getInstance() {
		if (reportApiClient == null) {
			reportApiClient = new ReportApiClient();
		}
		return reportApiClient;
	}

	public void add(final Context context, final String itemID, final String itemType, final String description, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		parameters.put(ReportAddCmd.KEY_ITEMID, itemID);
		parameters.put(ReportAddCmd.KEY_ITEMTYPE, itemType);
		parameters.put(ReportAddCmd.KEY_DESCRIPTION, description);
		HttpCommand httpCmd = ReportAddCmd.create(context, parameters);
		// As in the other API clients, new Handler() needs a Looper on the calling thread.
		ICompleteListener completeListener = new DefaultHttpComplete(context, new Handler(),
				new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
					@Override
					public void run() {
						uiListener.callBack(getBinding(), true);
					}
				}, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
					@Override
					public void run() {
						uiListener.callBack(getBinding(), false);
					}
				});
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();
	}
}
