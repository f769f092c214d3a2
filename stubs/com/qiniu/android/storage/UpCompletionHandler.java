/*
 * Stand-in for the Qiniu cloud storage SDK's upload callback
 * (com.qiniu.android.storage.UpCompletionHandler), which is not served here: own code.
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * Called on the main thread when an upload ends, with its key, outcome and the service's reply
 * (null when there is none).
 */
public interface UpCompletionHandler {

	void complete(String key, ResponseInfo info, JSONObject response);
}
