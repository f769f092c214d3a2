/*
 * Sends the user-list, banner, found, recommend, news-detail and hot queries as HTTP commands and
 * hands each result back to a UIListener. Every public method follows one pattern: fill
 * RequestParameters, build the command with its create factory, attach a completion listener, then
 * call execute. Each listener gets a fresh Handler and two runnables. The first runnable reports
 * its binding to the UIListener with true and the second with false. Paged queries all take their
 * size from the shared HttpConfig instance.
 */
package com.dalvebex.hgzy.network.http.top;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.base.HttpConfig;
import com.dalvebex.hgzy.network.getModel.BaseRefreshUIRunnable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.UserListComplete;
import com.dalvebex.hgzy.network.http.top.found.TopFoundCmd;
import com.dalvebex.hgzy.network.http.top.found.TopFoundComplete;
import com.dalvebex.hgzy.network.http.top.getBanner.TopGetBannerCmd;
import com.dalvebex.hgzy.network.http.top.getBanner.TopGetBannerComplete;
import com.dalvebex.hgzy.network.http.top.getHot.GetHotCmd;
import com.dalvebex.hgzy.network.http.top.getHot.GetHotComplete;
import com.dalvebex.hgzy.network.http.top.getNewsDetail.NewsDetailCmd;
import com.dalvebex.hgzy.network.http.top.getNewsDetail.NewsDetailComplete;
import com.dalvebex.hgzy.network.http.top.getUser.TopGetUserCmd;
import com.dalvebex.hgzy.network.http.top.recommend.TopRecommendCmd;
import com.dalvebex.hgzy.network.http.top.recommend.TopRecommendComplete;
import com.dalvebex.libs.http.HttpCommand;
import com.dalvebex.libs.http.ICompleteListener;
import com.dalvebex.libs.http.RequestParameters;

public class TopApiClient {

	/**
	 * Private, so instances come only from getInstance.
	 */
	private TopApiClient() {
	}

	/**
	 * Creates the single instance on the first call and returns that same object afterwards. The
	 * class keeps no other state, so every caller shares only this reference.
	 */
	public static TopApiClient getInstance() {
		if (topApiClient == null) {
			topApiClient = new TopApiClient();
		}
		return topApiClient;
	}

	/**
	 * Holds the lazily created instance returned by getInstance.
	 */
	private static TopApiClient topApiClient;

	/**
	 * Requests the user list with no parameters. UserListComplete handles the reply, and the
	 * runnables forward getBinding() to uiListener, with true from the first and false from the
	 * second.
	 */
	public void getUser(final Context context, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		HttpCommand httpCmd = TopGetUserCmd.create(context, parameters);
		// new Handler() binds to the Looper of the calling thread, so these methods must be called
		// from a thread that has one, such as the main thread.
		ICompleteListener completeListener = new UserListComplete(context,
				new Handler(),
				new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {

					@Override
					public void run() {
						uiListener.callBack(getBinding(), true);
					}
				}, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {

					// The second runnable is typed IModelBinding<String, ?>, so the binding it
					// forwards has String as its first type argument; uiListener receives it with
					// false.
					@Override
					public void run() {
						uiListener.callBack(getBinding(), false);
					}
				});
		// The listener is attached before execute so that the completion of this run has a target.
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();
	}

	/**
	 * Same flow as getUser, but for the banner: the parameter set is empty and
	 * TopGetBannerComplete handles the reply.
	 */
	public void getBanner(final Context context, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		HttpCommand httpCmd = TopGetBannerCmd.create(context, parameters);
		ICompleteListener completeListener = new TopGetBannerComplete(context,
				new Handler(),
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

	/**
	 * Searches through TopFoundCmd with keyword, position, page, type and a begin timestamp. The
	 * page size is not an argument; it is read from HttpConfig on each call.
	 */
	public void found(final Context context, int page, String beginTimeStamp,String type, String keyword,
			double Longitude, double Latitude, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		parameters.put(TopFoundCmd.KEY_KEYWORD, keyword);
		// Coordinates are sent as text from String.valueOf, so 116.39 becomes "116.39". The
		// argument order is longitude, then latitude, and callers must match it.
		parameters.put(TopFoundCmd.KEY_LONGITUDE, String.valueOf(Longitude));
		parameters.put(TopFoundCmd.KEY_LATITUDE, String.valueOf(Latitude));
		parameters.put(TopFoundCmd.KEY_PAGE, String.valueOf(page));
		parameters.put(TopFoundCmd.KEY_SIZE, String.valueOf(HttpConfig
				.getInstance().getPageSize()));
		parameters.put(TopFoundCmd.KEY_type, type);
		parameters.put(TopFoundCmd.KEY_BEGINTIMESTAMP, beginTimeStamp);
		HttpCommand httpCmd = TopFoundCmd.create(context, parameters);
		ICompleteListener completeListener = new TopFoundComplete(context,
				new Handler(),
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
	/**
	 * Same request as found, sent through the same TopFoundCmd and handled by TopFoundComplete,
	 * with one extra entry carrying schoolName.
	 */
	public void foundTeams(final Context context, int page, String beginTimeStamp,String type, String keyword,String schoolName,
			double Longitude, double Latitude, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		parameters.put(TopFoundCmd.KEY_KEYWORD, keyword);
		parameters.put(TopFoundCmd.KEY_LONGITUDE, String.valueOf(Longitude));
		parameters.put(TopFoundCmd.KEY_LATITUDE, String.valueOf(Latitude));
		parameters.put(TopFoundCmd.KEY_PAGE, String.valueOf(page));
		parameters.put(TopFoundCmd.KEY_SIZE, String.valueOf(HttpConfig
				.getInstance().getPageSize()));
		parameters.put(TopFoundCmd.KEY_type, type);
		parameters.put(TopFoundCmd.KEY_SCHOOLNAME, schoolName);
		parameters.put(TopFoundCmd.KEY_BEGINTIMESTAMP, beginTimeStamp);
		HttpCommand httpCmd = TopFoundCmd.create(context, parameters);
		ICompleteListener completeListener = new TopFoundComplete(context,
				new Handler(),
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

	/**
	 * Builds the recommendation query with the same set of keys as found, but through
	 * TopRecommendCmd and TopRecommendComplete.
	 */
	public void recommend(final Context context, int page, String beginTimeStamp,String type, String keyword,
			double Longitude, double Latitude, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		parameters.put(TopRecommendCmd.KEY_KEYWORD, keyword);
		parameters.put(TopRecommendCmd.KEY_LONGITUDE, String.valueOf(Longitude));
		parameters.put(TopRecommendCmd.KEY_LATITUDE, String.valueOf(Latitude));
		parameters.put(TopRecommendCmd.KEY_PAGE, String.valueOf(page));
		parameters.put(TopRecommendCmd.KEY_SIZE, String.valueOf(HttpConfig
				.getInstance().getPageSize()));
		parameters.put(TopRecommendCmd.KEY_type, type);
		parameters.put(TopRecommendCmd.KEY_BEGINTIMESTAMP, beginTimeStamp);
		HttpCommand httpCmd = TopRecommendCmd.create(context, parameters);
		ICompleteListener completeListener = new TopRecommendComplete(context,
				new Handler(),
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

	/**
	 * Overload of recommend that also sends schoolName. Both overloads share their leading
	 * parameter types, so the extra String before the coordinates is what selects this one.
	 */
	public void recommend(final Context context,int page,String beginTimeStamp,String type,String keyword,String schoolName,
			double Longitude, double Latitude,final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		parameters.put(TopRecommendCmd.KEY_KEYWORD, keyword);
		parameters.put(TopRecommendCmd.KEY_LONGITUDE,String.valueOf(Longitude));
		parameters.put(TopRecommendCmd.KEY_LATITUDE,String.valueOf(Latitude));
		parameters.put(TopRecommendCmd.KEY_PAGE,String.valueOf(page));
		// getPageSize() is read on every call, so a change in HttpConfig applies to the next
		// request.
		parameters.put(TopRecommendCmd.KEY_SIZE,String.valueOf(HttpConfig.getInstance().getPageSize()));
		parameters.put(TopRecommendCmd.KEY_type,type);
		parameters.put(TopRecommendCmd.KEY_BEGINTIMESTAMP,beginTimeStamp);
		parameters.put(TopRecommendCmd.KEY_SCHOOLNAME,schoolName);
		HttpCommand httpCmd = TopRecommendCmd.create(context, parameters);
		ICompleteListener completeListener = new TopRecommendComplete(context,
				new Handler(),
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
	/**
	 * Fetches one news item; newsID is the only parameter, stored under NewsDetailCmd.KEY_NEWS_ID.
	 */
	public void getNewsDetail(final Context context,String newsID, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		parameters.put(NewsDetailCmd.KEY_NEWS_ID, newsID);
		HttpCommand httpCmd = NewsDetailCmd.create(context, parameters);
		// NewsDetailComplete gets the same Handler and runnable pair as the list queries.
		ICompleteListener completeListener = new NewsDetailComplete(context,
				new Handler(),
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


	/**
	 * Fetches hot content with an empty parameter set, reported through GetHotComplete in the same
	 * true/false callback pattern.
	 */
	public void getHot(final Context context, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		HttpCommand httpCmd = GetHotCmd.create(context, parameters);
		ICompleteListener completeListener = new GetHotComplete(context,
				new Handler(),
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
