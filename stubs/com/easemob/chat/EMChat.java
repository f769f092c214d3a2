package com.easemob.chat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the Easemob chat SDK's EMChat (not available here): own code, the members the app's
 * chat layer calls. Keeps the application context, counts the resumed activities (the stand-in's
 * own notification is shown only when none is) and whether the app is ready for message
 * broadcasts (setAppInited); messages for the user wait in EMChatManager until it is.
 */
public class EMChat {

	private static EMChat instance = new EMChat();

	Context appContext;
	boolean appInited;
	int resumedActivities;

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		appContext = context.getApplicationContext();
		appInited = false;
		resumedActivities = 0;
		if (appContext instanceof Application) {
			((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				public void onActivityResumed(Activity activity) { resumedActivities++; }
				public void onActivityPaused(Activity activity) { resumedActivities--; }
				public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
				public void onActivityStarted(Activity activity) {}
				public void onActivityStopped(Activity activity) {}
				public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
				public void onActivityDestroyed(Activity activity) {}
			});
		}
	}

	/** There is only the in-process server. */
	public void setEnv(EMChatConfig.EMEnvMode mode) {
	}

	public void setDebugMode(boolean debugMode) {
	}

	/** Conversations live in memory for the process, so there is no stored login to resume. */
	public void setAutoLogin(boolean autoLogin) {
	}

	public void setAppInited() {
		appInited = true;
		EMChatManager.getInstance().deliverPending();
	}
}
