/*
 * Builds and sends the two news requests, the list of news types and one page of news for a type,
 * and reports each outcome to a UIListener. Each method fills RequestParameters, creates the
 * matching command, wraps the listener in a success runnable and a fail runnable, and hands both
 * to the command's completion listener. Only after that listener is set does it call execute. One
 * shared instance is reached through getInstance.
 */
package com.dalvebex.hgzy.network.http.news;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.BaseRefreshUIRunnable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.news.getListByType.GetListByTypeCmd;
import com.dalvebex.hgzy.network.http.news.getListByType.GetListByTypeComplete;
import com.dalvebex.hgzy.network.http.news.typeList.TypeListCmd;
import com.dalvebex.hgzy.network.http.news.typeList.TypeListComplete;
import com.dalvebex.libs.http.HttpCommand;
import com.dalvebex.libs.http.ICompleteListener;
import com.dalvebex.libs.http.RequestParameters;

public class NewsApiClient {
	/**
	 * Created lazily by getInstance and then kept in this static field for as long as the class
	 * stays loaded.
	 */
	private static NewsApiClient newsApiClient = null;
	private NewsApiClient(){
		
	}
	/**
	 * Returns the single client, creating it on the first call; every later call returns that same
	 * object.
	 */
	public static NewsApiClient getInstance(){
		if (newsApiClient == null) {
			newsApiClient = new NewsApiClient();
		}
		return newsApiClient;
	}
	
	
	/**
	 * roleType is sent unchanged under the roleType key.
	 */
	public void typeList(Context context,String roleType,final UIListener uiListener){
		RequestParameters parameters = new RequestParameters();
		parameters.put(TypeListCmd.KEY_ROLETYPE, roleType);
		HttpCommand httpCmd = TypeListCmd.create(context, parameters);
		// Both runnables pass the same getBinding() result to the listener; only the boolean tells
		// it which path ran, false here and true below.
		IRefreshUIRunnable failUIRunnable = new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
            	uiListener.callBack(getBinding(),false);
            }
        };
        IRefreshUIRunnable successUIRunnable = new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
            @Override
            public void run() {
            	uiListener.callBack(getBinding(),true);
            }
        };
		// new Handler() binds to the calling thread's Looper, so these methods must be called from
		// a thread that has one, such as the main thread.
		ICompleteListener completeListener = new TypeListComplete(
				context, new Handler(), successUIRunnable, failUIRunnable);
		// The completion listener is set before execute so that it is in place for the command's
		// completion.
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();
	}
	public void getListByType(Context context,int page,int size,String newsTypeId,final UIListener uiListener){
		RequestParameters parameters = new RequestParameters();
		// page and size go out as decimal strings; for example, page 2 and size 10 are sent as "2"
		// and "10".
		parameters.put(GetListByTypeCmd.KEY_PAGE, String.valueOf(page));
		parameters.put(GetListByTypeCmd.KEY_SIZE, String.valueOf(size));
		parameters.put(GetListByTypeCmd.KEY_NEWSTYPEID, newsTypeId);
		HttpCommand httpCmd = GetListByTypeCmd.create(context, parameters);
		IRefreshUIRunnable failUIRunnable = new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
            	uiListener.callBack(getBinding(),false);
            }
        };
        IRefreshUIRunnable successUIRunnable = new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
            @Override
            public void run() {
            	uiListener.callBack(getBinding(),true);
            }
        };
		ICompleteListener completeListener = new GetListByTypeComplete(
				context, new Handler(), successUIRunnable, failUIRunnable);
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();
	}

}
