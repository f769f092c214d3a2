/*
 * Filled in by parse from the reply text and a target class, then read back with getResult.
 */
package com.dalvebex.libs.http;

/**
 * 应答：把应答文本解析成结果对象。
 */
public interface IResponse<T> {

	void parse(String content, Class<?> resultClass) throws Exception;

	T getResult();
}
