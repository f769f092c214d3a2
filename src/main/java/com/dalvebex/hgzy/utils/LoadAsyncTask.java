package com.dalvebex.hgzy.utils;

import android.os.AsyncTask;

/**
 * Runs onLoading off the main thread, then onLoaded on it. T names the kind of rows the caller
 * rebuilds; the task itself hands nothing over.
 */
public class LoadAsyncTask<T> extends AsyncTask<String, Void, Void> {

	public interface OnLoadListener {
		/** 后台执行 */
		void onLoading();

		/** 主线程执行 */
		void onLoaded();
	}

	private OnLoadListener onLoadListener;

	public LoadAsyncTask(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	@Override
	protected Void doInBackground(String... params) {
		if (onLoadListener != null) {
			onLoadListener.onLoading();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (onLoadListener != null) {
			onLoadListener.onLoaded();
		}
	}
}
