/*
 * Stand-in for the Qiniu cloud storage SDK's uploader (com.qiniu.android.storage.UploadManager),
 * which is not served here: only the members the app calls, own code. Instead of the cloud it
 * POSTs to the backend stand-in's upload address, http://127.0.0.1:8088/upload, or the one in
 * the system property "upload.url" (multipart form: fields key and token, part file).
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class UploadManager {

	private static final String DEFAULT_UPLOAD_URL = "http://127.0.0.1:8088/upload";

	private static final String BOUNDARY = "----qiniuStandInBoundary7d93";

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public UploadManager() {
	}

	/**
	 * Uploads data under key on a background thread; the handler is called on the main thread.
	 * The token is passed on but not checked: the stand-in has no credential to check it against.
	 */
	public void put(final byte[] data, final String key, final String token,
			final UpCompletionHandler completionHandler, UploadOptions options) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResponseInfo info;
				JSONObject response = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(uploadUrl()).openConnection();
					connection.setDoOutput(true);
					connection.setRequestMethod("POST");
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(30000);
					connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
					OutputStream out = connection.getOutputStream();
					writeField(out, "key", key);
					writeField(out, "token", token);
					writeText(out, "--" + BOUNDARY + "\r\n"
							+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + key + "\"\r\n"
							+ "Content-Type: application/octet-stream\r\n\r\n");
					out.write(data);
					writeText(out, "\r\n--" + BOUNDARY + "--\r\n");
					out.close();
					int status = connection.getResponseCode();
					String body = readAll(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
					connection.disconnect();
					String error = "";
					try {
						response = new JSONObject(body);
						// The backend answers its envelope: any code but "000000" is a refusal.
						String code = response.optString("code", "000000");
						if (!"000000".equals(code)) {
							error = response.optString("errorMsg", code);
						}
					} catch (JSONException e) {
						response = null;
					}
					if (status != 200 && error.length() == 0) {
						error = "HTTP " + status;
					}
					info = new ResponseInfo(status, error);
				} catch (IOException e) {
					info = new ResponseInfo(ResponseInfo.NETWORK_ERROR, e.toString());
				}
				deliver(completionHandler, key, info, response);
			}
		}, "UploadManager").start();
	}

	private void deliver(final UpCompletionHandler completionHandler, final String key,
			final ResponseInfo info, final JSONObject response) {
		if (completionHandler == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				completionHandler.complete(key, info, response);
			}
		});
	}

	private static String uploadUrl() {
		String url = System.getProperty("upload.url");
		return url == null || url.length() == 0 ? DEFAULT_UPLOAD_URL : url;
	}

	private static void writeField(OutputStream out, String name, String value) throws IOException {
		writeText(out, "--" + BOUNDARY + "\r\n"
				+ "Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
				+ (value == null ? "" : value) + "\r\n");
	}

	private static void writeText(OutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.UTF_8));
	}

	private static String readAll(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buffer.write(chunk, 0, n);
		}
		in.close();
		return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
	}
}
