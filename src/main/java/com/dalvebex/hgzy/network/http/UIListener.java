/*
 * Single callback receiving a request's binding and whether the success or the fail task ran.
 */
package com.dalvebex.hgzy.network.http;

import com.dalvebex.hgzy.network.getModel.IModelBinding;

/**
 * 请求结果的界面回调，在发起请求的线程（通常是主线程）上调用。失败时 binding 的显示数据是失败原因。
 */
public interface UIListener {

	void callBack(IModelBinding<?, ?> binding, boolean isSuccess);
}
