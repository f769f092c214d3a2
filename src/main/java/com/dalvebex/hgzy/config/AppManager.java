package com.dalvebex.hgzy.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the open activities. BaseActivity adds itself in onCreate and removes itself in
 * onDestroy, so any screen can close another by its class.
 */
public class AppManager {

	private static AppManager instance;

	private Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		if (activity != null && !activityStack.contains(activity)) {
			activityStack.add(activity);
		}
	}

	/**
	 * Removes the activity from the stack and finishes it unless it is already finishing or
	 * destroyed (BaseActivity.onDestroy also runs when the system recreates the screen, and the
	 * new instance must stay).
	 */
	public void finishActivity(Activity activity) {
		if (activity == null) {
			return;
		}
		activityStack.remove(activity);
		if (!activity.isFinishing() && !activity.isDestroyed()) {
			activity.finish();
		}
	}

	/**
	 * Finishes every open activity of the class.
	 */
	public void finishActivity(Class<?> cls) {
		List<Activity> found = new ArrayList<Activity>();
		for (Activity activity : activityStack) {
			if (activity.getClass().equals(cls)) {
				found.add(activity);
			}
		}
		for (Activity activity : found) {
			finishActivity(activity);
		}
	}
}
