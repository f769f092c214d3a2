package com.dalvebex.hgzy.utils;

import android.os.AsyncTask;

/**
 * A table write off the main thread: onLoading does it and tells whether it changed anything,
 * onLoaded gets that answer on the main thread.
 */
public class LoadTableAsyncTask extends AsyncTask<String, Void, Boolean> {

	public interface OnLoadTableListener {
		/** 后台执行 */
		boolean onLoading();

		/** 主线程执行 */
		void onLoaded(Boolean result);
	}

	private OnLoadTableListener onLoadTableListener;

	public LoadTableAsyncTask(OnLoadTableListener onLoadTableListener) {
		this.onLoadTableListener = onLoadTableListener;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		if (onLoadTableListener == null) {
			return false;
		}
		return onLoadTableListener.onLoading();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (onLoadTableListener != null) {
			onLoadTableListener.onLoaded(result);
		}
	}
}
