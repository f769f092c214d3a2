/*
 * BaseHttpCommand implements it; a command executed with no listener set drops its result.
 */
package com.dalvebex.libs.http;

/**
 * 一次网络请求：先设置完成监听，再执行。
 */
public interface HttpCommand {

	void setCompleteListener(ICompleteListener completeListener);

	/**
	 * 在后台线程发出请求，结果交给完成监听。
	 */
	void execute();
}
