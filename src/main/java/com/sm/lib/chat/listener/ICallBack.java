/*
 * Outcome of an asynchronous call: success, progress with a status text, or an error with a code.
 */
package com.sm.lib.chat.listener;

public interface ICallBack {

	public void onSuccess();

	public void onProgress(int progress, String status);

	public void onError(int code, String message);
}
