/*
 * Sends the notice-read request with no parameters and reports the outcome to a UIListener through
 * a success runnable and a fail runnable. The runnables go to a NoticeReadComplete, which is set
 * on the command before execute. One shared instance is reached through getInstance.
 */
package com.dalvebex.hgzy.network.http.notice;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.BaseRefreshUIRunnable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.notice.read.NoticeReadCmd;
import com.dalvebex.hgzy.network.http.notice.read.NoticeReadComplete;
import com.dalvebex.libs.http.HttpCommand;
import com.dalvebex.libs.http.RequestParameters;

public class NoticeApiClient {
	private static NoticeApiClient noticeApiClient = null;
	private NoticeApiClient(){
		
	}
	/**
	 * Creates the single instance on the first call and returns that same object afterwards.
	 */
	public static NoticeApiClient getInstance(){
		if (noticeApiClient == null) {
			noticeApiClient = new NoticeApiClient();
		}
		return noticeApiClient;
	}
	
	
	public void read(Context context,final UIListener uiListener){
		// The request carries an empty parameter set.
		RequestParameters parameters = new RequestParameters();
		HttpCommand httpCmd = NoticeReadCmd.create(context, parameters);
		IRefreshUIRunnable failUIRunnable = new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
            	uiListener.callBack(getBinding(),false);
            }
        };
        IRefreshUIRunnable successUIRunnable = new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
            	uiListener.callBack(getBinding(),true);
            }
        };
        // new Handler() uses the calling thread's Looper, so read must be called on a thread that
        // has one. The listener gets true from the success runnable and false from the fail
        // runnable.
        NoticeReadComplete noticeReadComplete = new NoticeReadComplete(
				context, new Handler(), successUIRunnable, failUIRunnable);
		httpCmd.setCompleteListener(noticeReadComplete);
		httpCmd.execute();
	}


}
