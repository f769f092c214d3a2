/*
 * Common base of the POST commands. execute hands request to a shared pool of daemon threads.
 * request calls post, passes the reply text to the subclass's parseResponse and reports the
 * outcome on that worker thread. post sets timeouts and headers, lets the subclass write the body,
 * rejects any status but 200 and reads the body as UTF-8. The connection is disconnected in every
 * case.
 */
package com.dalvebex.libs.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * POST 请求的公共部分：在后台线程连接、发送请求体、读取应答，交给子类解析后通知完成监听。
 */
public abstract class BaseHttpCommand implements HttpCommand {

	private static final int CONNECT_TIMEOUT = 15 * 1000;
	private static final int READ_TIMEOUT = 30 * 1000;

	/**
	 * Daemon threads do not keep the process alive; the cached pool adds a thread per concurrent
	 * request and reuses idle ones.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "http-command");
			thread.setDaemon(true);
			return thread;
		}
	});

	private ICompleteListener completeListener;

	@Override
	public void setCompleteListener(ICompleteListener completeListener) {
		this.completeListener = completeListener;
	}

	@Override
	public void execute() {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				request();
			}
		});
	}

	/**
	 * 同步发送请求并通知完成监听。连接或解析出错时只调用 onFailure。
	 */
	protected void request() {
		IResponse<?> response;
		try {
			// A non-200 status, an I/O error or a parse error all end in onFailure. onSuccess sits
			// outside the try, so an exception thrown by the listener is not turned into
			// onFailure.
			response = parseResponse(post());
		} catch (Exception e) {
			if (completeListener != null) {
				completeListener.onFailure(e);
			}
			return;
		}
		if (completeListener != null) {
			completeListener.onSuccess(response);
		}
	}

	/** 完整的请求地址 */
	protected abstract String getRequestUrl();

	/** 请求体的 Content-Type，每次请求前调用一次 */
	protected abstract String getContentType();

	/** 写请求体 */
	protected abstract void writeBody(OutputStream out) throws IOException;

	/** 把应答文本解析成应答对象 */
	protected abstract IResponse<?> parseResponse(String content) throws Exception;

	private String post() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(getRequestUrl()).openConnection();
		try {
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-Type", getContentType());
			connection.setRequestProperty("Accept", "application/json");
			OutputStream out = connection.getOutputStream();
			try {
				writeBody(out);
			} finally {
				out.close();
			}
			int responseCode = connection.getResponseCode();
			// Example: a 500 reply becomes an IOException whose message holds 500 and the URL;
			// getRequestUrl is called a second time to build it.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + responseCode + " from " + getRequestUrl());
			}
			return readAll(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}

	private static String readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
			return new String(bytes.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}
}
