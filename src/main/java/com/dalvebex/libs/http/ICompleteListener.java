package com.dalvebex.libs.http;

/**
 * 请求完成的回调，在请求线程上调用。
 */
public interface ICompleteListener {

	/**
	 * 服务器有应答并已解析。
	 */
	void onSuccess(IResponse<?> response);

	/**
	 * 连接、读取或解析失败。
	 */
	void onFailure(Exception e);
}
