/*
 * Stand-in for the Qiniu cloud storage SDK's upload options
 * (com.qiniu.android.storage.UploadOptions), which is not served here. The app always passes
 * null, so the class has no members.
 */
package com.qiniu.android.storage;

public final class UploadOptions {

	private UploadOptions() {
	}
}
