/*
 * Holds process-wide state for the app: a static instance reference, the latest fix from a
 * location client, and a contact list that other code stores here. onCreate starts the chat SDK
 * and location tracking in every process, then runs the remaining setup only in the main process.
 * logout asks the chat manager to sign out, and only on success calls exit. exit wipes the stored
 * user config and local tables, resets notification preferences, finishes the calling Activity and
 * opens TabBarActivity.
 */
package com.dalvebex.hgzy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalvebex.hgzy.config.PreferenceConfig;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.db.DatabaseHelper;
import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.ui.base.ProgressDialogFragment;
import com.dalvebex.hgzy.ui.login.LoginActivity;
import com.dalvebex.hgzy.ui.main.TabBarActivity;
import com.dalvebex.hgzy.ui.main.me.friend.adapter.ContactAdapter;
import com.dalvebex.hgzy.ui.main.me.message.GroupCenter;
import com.dalvebex.hgzy.ui.main.me.message.NewNotificationCenter;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.ShareUtil;
import com.dalvebex.hgzy.utils.SmsSDKUtils;
import com.dalvebex.libs.location.LocationFactory;
import com.dalvebex.libs.location.base.ILocationClient;
import com.dalvebex.libs.location.base.LocationModel;
import com.dalvebex.libs.location.base.OnLocationListener;
import com.sm.iml.hx.chat.ChatFactory;
import com.sm.lib.IChatEngine;
import com.sm.lib.chat.listener.ICallBack;
import com.sm.lib.help.ISDKHelper;

import java.util.List;

public class SLApplication extends Application {

	/**
	 * Assigned in onCreate, so getApplication returns null for any caller that runs before the
	 * Application is created.
	 */
	private static SLApplication application;

	/**
	 * Shared by reference: the setter stores the caller's list itself, so any changes to it are
	 * seen by every later getContactModels caller.
	 */
	private List<ContactAdapter.ViewTypeModel> contactModels;

	/**
	 * Overwritten by each location callback, so only the most recent fix is kept; no history
	 * exists.
	 */
	private LocationModel location;
	
	private ILocationClient locationClient;
	
	public ILocationClient getLocationClient() {
		return locationClient;
	}
	public static SLApplication getApplication(){
		return application;
	}
	
	public List<ContactAdapter.ViewTypeModel> getContactModels() {
		return contactModels;
	}

	public void setContactModels(List<ContactAdapter.ViewTypeModel> contactModels) {
		this.contactModels = contactModels;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The instance is published first, so code started by the SDK and helper calls below can
		// already reach it through getApplication.
		application = this;
		IChatEngine chatEngine = ChatFactory.getInstance().getDefaultChatEngine(this);
		ISDKHelper sdkHelper = chatEngine.getSDKHelper();
		// onInit must run before the isNotMainProcess check below; initLocation, in contrast, runs
		// in every process.
		sdkHelper.onInit(this);
		initLocation();

		// Notifications, the initial database copy, image loader, share and SMS SDKs and group
		// list are set up only when the chat SDK helper reports isNotMainProcess() false after
		// onInit.
		if (!sdkHelper.isNotMainProcess()) {
			NewNotificationCenter.getInstance().initNotification(this);

			DatabaseHelper.copyInitDatabaseIfNecessory(this);
			
			ImageLoaderUtil.getInstance().initImageLoader(this);
			
			ShareUtil.getInstance().initShareSDK(this);
			
			SmsSDKUtils.getInstance().initSDK(this);
			
			GroupCenter.getInstance().initGroupList(this);
		}
		
		Log.i(SLApplication.class.getSimpleName(), "onCreate()");
	}
	
	private void initLocation() {
		locationClient = LocationFactory.getInstance().getLocationClient(getApplicationContext());
		locationClient.registerLocationListener(new OnLocationListener() {
			
			@Override
			public void onReceiveLocation(LocationModel locationModel) {
				location = locationModel;
			}
		});
		// The listener is registered before start so that no early fix is missed; each fix then
		// lands in the location field.
		locationClient.start();
	}

	public boolean isDebug() {
		// Returns the compile-time constant, which is true in this build.
		return BuildConfig.DEBUG;
	}

	/**
	 * Never returns null: before the first fix, an empty LocationModel is created and cached, and
	 * it is replaced once the listener delivers a real one.
	 */
	public LocationModel getLocation() {
		if (location == null) {
			location = new LocationModel();
		}
		return location;
	}

	/**
	 * The context must be an Activity, because both paths cast it to one. The dialog is dismissed
	 * on the UI thread either way; exit runs only on success. onProgress does nothing.
	 */
	public void logout(final Context context) {
		IChatEngine chatEngine = ChatFactory.getInstance().getDefaultChatEngine(context);
		// The dialog is shown before the logout request is sent, so it covers the whole wait until
		// one of the callbacks dismisses it.
		final ProgressDialogFragment.ProgressDialog progressDialog = new ProgressDialogFragment.ProgressDialog(context);
		progressDialog.show(R.string.please_wait_text);
		chatEngine.getChatManager().logout(new ICallBack() {
			
			@Override
			public void onSuccess() {
				((Activity)context).runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						progressDialog.dismiss();
						exit(context);
					}
				});
			}
			
			@Override
			public void onProgress(int progress, String status) {
				
			}
			
			@Override
			public void onError(int code, String error) {
				((Activity)context).runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						progressDialog.dismiss();
					}
				});
			}
		});
	}

	/**
	 * Requires an Activity context because of the finish cast. Steps run in order: clear user
	 * config, empty nine local tables, reset the notification preferences, finish the caller, then
	 * start TabBarActivity.
	 */
	public void exit(Context context) {
		UserConfig.getInstance(context).clear();
		TableFactory.getInstance().getFriendTable(context).deleteAll();
		TableFactory.getInstance().getTeamChatTable(context).deleteAll();
		TableFactory.getInstance().getTeamNotifyTable(context).deleteAll();
		TableFactory.getInstance().getTeamFileTable(context).deleteAll();
		TableFactory.getInstance().getActivityTable(context).deleteAll();
		TableFactory.getInstance().getCommentTable(context).deleteAll();
		TableFactory.getInstance().getTagTable(context).deleteAll();
		TableFactory.getInstance().getActivityUserTable(context).deleteAll();
		TableFactory.getInstance().getMessageTable(context).deleteAll();

		// These values match PreferenceConfig's own defaults (enabled, both counts 0), so
		// getNotificationAllCount reads 0 after exit; the login flag is not touched here.
		PreferenceConfig.getInstance(context).setNotification(true);
		PreferenceConfig.getInstance(context).setNotificationWaitCount(0);
		PreferenceConfig.getInstance(context).setNotificationNoticeCount(0);
		
		((Activity) context).finish();
		
		// startActivity still works on the finishing Activity, so the new TabBarActivity replaces
		// it.
		startMain(context);
	}
	
	/**
	 * Static so it can be called without the Application instance; the intent carries no flags or
	 * extras.
	 */
	public static void startMain(Context context) {
		Intent mainIntent = new Intent(context, TabBarActivity.class);
		context.startActivity(mainIntent);
	}
	
	public void joinLogin(Context context) {
		context.startActivity(new Intent(context, LoginActivity.class));
	}
	
}
