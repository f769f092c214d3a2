/*
 * Sends a POST command's parameters as a form: URL-encoded when no file paths were added,
 * multipart when there are. getContentType picks the encoding and, for multipart, creates the
 * boundary that writeBody then uses between parts, so getContentType has to run before writeBody
 * on the same instance. Both encodings add version and, when present, the session key before
 * writing.
 */
package com.dalvebex.hgzy.network.base;

import android.content.Context;

import com.dalvebex.libs.http.RequestParameters;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * 表单 POST 命令：参数以 application/x-www-form-urlencoded 发送；有 putFilePath 加入的文件时以
 * multipart/form-data 发送。两种都带上 version，登录后还带上 key。
 */
public abstract class BaseHttpPostCmd extends AbstractHttpCmd {

	/**
	 * Charset for the form string and for every multipart text line, matching the charset named in
	 * the content types.
	 */
	private static final String CHARSET = "UTF-8";

	private final RequestParameters requestParameters;

	/**
	 * Set only by getContentType in the multipart case; writeBody reads whatever value was stored
	 * last, and it is null if getContentType has not run.
	 */
	private String boundary;

	public BaseHttpPostCmd(Context context, String version, String url, RequestParameters requestParameters) {
		super(context, version);
		// Null becomes an empty parameter set, so hasFiles and the writers always have an object.
		this.requestParameters = requestParameters != null ? requestParameters : new RequestParameters();
	}

	/**
	 * 要发送的参数，加上 version 和 key
	 */
	private RequestParameters getSendParameters() {
		// This is the object held in the field, not a copy, so version and key are put into the
		// caller's parameters, again on each call.
		RequestParameters parameters = requestParameters;
		parameters.put(KEY_VERSION, getVersion());
		String key = getSessionKey();
		if (key != null) {
			parameters.put(KEY_KEY, key);
		}
		return parameters;
	}

	@Override
	protected String getContentType() {
		if (requestParameters.hasFiles()) {
			// The boundary embeds the current time in milliseconds, so each call gives a new
			// value, for example ----HttpCmdBoundary followed by the millisecond count.
			boundary = "----HttpCmdBoundary" + System.currentTimeMillis();
			return "multipart/form-data; boundary=" + boundary;
		}
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	@Override
	protected void writeBody(OutputStream out) throws IOException {
		RequestParameters parameters = getSendParameters();
		// Without files the whole body is the single string from toFormString, encoded in UTF-8.
		if (!parameters.hasFiles()) {
			out.write(parameters.toFormString(CHARSET).getBytes(CHARSET));
			return;
		}
		// Each text parameter, version and key included, becomes one part: delimiter line, header
		// lines, a blank line, the value, then CRLF.
		for (Map.Entry<String, String> entry : parameters.getStringParams()) {
			writeText(out, "--" + boundary + "\r\n");
			writeText(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n");
			writeText(out, "Content-Type: text/plain; charset=UTF-8\r\n\r\n");
			writeText(out, entry.getValue());
			writeText(out, "\r\n");
		}
		// File parts come after all text parts; filename is only the last path component, and the
		// file's bytes are copied 4096 at a time.
		for (Map.Entry<String, String> entry : parameters.getFilePaths().entrySet()) {
			File file = new File(entry.getValue());
			writeText(out, "--" + boundary + "\r\n");
			writeText(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file.getName() + "\"\r\n");
			writeText(out, "Content-Type: application/octet-stream\r\n\r\n");
			// A missing or unreadable file throws FileNotFoundException here, leaving the body
			// written only partway.
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			} finally {
				// Runs in finally so the file is closed even when reading or writing throws.
				in.close();
			}
			writeText(out, "\r\n");
		}
		// The closing delimiter has two trailing dashes, as multipart/form-data requires to mark
		// the last part.
		writeText(out, "--" + boundary + "--\r\n");
	}

	/**
	 * Adds no line ending; callers put CRLF into the text themselves.
	 */
	private static void writeText(OutputStream out, String text) throws IOException {
		out.write(text.getBytes(CHARSET));
	}
}
