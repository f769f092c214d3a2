package com.dalvebex.libs.db;

/**
 * Result callback of the asynchronous table calls (asyncInsert, asyncQueryByAll). onSuccess runs
 * on the main thread.
 */
public interface UIListener<T> {

	void onSuccess(T result);
}
