/*
 * Turns a failed reply header into a message for the user: the server's error message when there
 * is one, otherwise a resource string formatted with the reply code.
 */
package com.dalvebex.hgzy.network.getModel;

import android.content.Context;
import android.text.TextUtils;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

/**
 * 失败的结果：显示数据是要提示给用户的失败原因，getmResult 是应答头（连接失败时是本地生成的）。
 */
public class DefaultFailModelBinding implements IModelBinding<String, BaseHttpHeaderResult> {

	private BaseHttpHeaderResult mResult;

	private String message;

	public DefaultFailModelBinding(Context context, BaseHttpHeaderResult result) {
		this.mResult = result;
		// TextUtils.isEmpty treats null and an empty string alike, so both fall through to the
		// code-based message.
		if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
			message = result.getErrorMsg();
		} else {
			String code = result != null ? result.getCode() : null;
			// Without a context a fixed English text is used; a null result gives code null, for
			// example "request failed (null)".
			message = context != null ? context.getString(R.string.request_failed_text, code) : "request failed (" + code + ")";
		}
	}

	@Override
	public String getDisplayData() {
		return message;
	}

	public BaseHttpHeaderResult getmResult() {
		return mResult;
	}
}
