/*
 * Stand-in for the Qiniu cloud storage SDK's upload reply (com.qiniu.android.http.ResponseInfo),
 * which is not served here: only the members the app calls, own code.
 */
package com.qiniu.android.http;

/**
 * Outcome of one upload: the HTTP status (or a negative code when nothing was sent) and the
 * error text, empty when it worked.
 */
public final class ResponseInfo {

	/** The upload service could not be reached. */
	public static final int NETWORK_ERROR = -1;

	public final int statusCode;

	public final String error;

	public ResponseInfo(int statusCode, String error) {
		this.statusCode = statusCode;
		this.error = error;
	}

	public boolean isOK() {
		return statusCode == 200 && (error == null || error.length() == 0);
	}

	@Override
	public String toString() {
		return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
	}
}
