/*
 * Entry point for company requests, kept as a single lazily created instance. companyDetail puts
 * the company ID into the request parameters, builds the detail command, attaches a completion
 * listener holding a success runnable and a failure runnable, and starts the command. Each
 * runnable forwards its binding to the caller's UIListener, with true for success or false for
 * failure.
 */
package com.dalvebex.hgzy.network.http.company;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.BaseRefreshUIRunnable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.company.detail.CompanyDetailCmd;
import com.dalvebex.hgzy.network.http.company.detail.CompanyDetailComplete;
import com.dalvebex.libs.http.HttpCommand;
import com.dalvebex.libs.http.ICompleteListener;
import com.dalvebex.libs.http.RequestParameters;

public class CompanyApiClient {
	private static CompanyApiClient companyApiClient;

	private CompanyApiClient() {

	}

	public static CompanyApiClient getInstance() {
		if (null == companyApiClient) {
			companyApiClient = new CompanyApiClient();
		}
		return companyApiClient;
	}

	/**
	 * 根据公司ID获取公司详情
	 * @param context
	 * @param companyID
	 * @param uiListener
	 */
	public void companyDetail(final Context context, final String companyID, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		parameters.put(CompanyDetailCmd.KEY_COMPANYID, companyID);

		HttpCommand httpCmd = CompanyDetailCmd.create(context, parameters);

		// The new Handler is bound to the calling thread's Looper, so companyDetail must be called
		// from a thread that has one, such as the main thread.
		ICompleteListener completeListener = new CompanyDetailComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {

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
