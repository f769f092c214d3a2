/*
 * Entry point for instant-messaging requests, kept as one lazily created instance. getInfo sends
 * the getInfo command with empty parameters. Its completion listener runs a success or a failure
 * runnable, which passes the binding to the caller's UIListener with true or false. A successful
 * reply is turned into an ImGetInfoBinding, which replaces the stored friends and group chats.
 */
package com.dalvebex.hgzy.network.http.im;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.BaseRefreshUIRunnable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.im.getInfo.ImGetInfoCmd;
import com.dalvebex.hgzy.network.http.im.getInfo.ImGetInfoComplete;
import com.dalvebex.libs.http.HttpCommand;
import com.dalvebex.libs.http.ICompleteListener;
import com.dalvebex.libs.http.RequestParameters;

public class ImApiClient {
	private ImApiClient() {
	}

	private static ImApiClient imApiClient;

	public static ImApiClient getInstance() {
		if (null == imApiClient) {
			imApiClient = new ImApiClient();
		}
		return imApiClient;
	}

	/**
	 * 初始化当前用户所有好友数据，以及所有群聊数据
	 */
	public void getInfo(final Context context, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		HttpCommand httpCmd = ImGetInfoCmd.create(context, parameters);
		// The Handler binds to the calling thread's Looper, so getInfo must be called from a
		// thread that has one.
		ICompleteListener completeListener = new ImGetInfoComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {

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
