package com.easemob;

/**
 * Stand-in for the Easemob chat SDK's EMCallBack (not available here): own code, the members the
 * app's chat layer calls.
 */
public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
