package com.dalvebex.hgzy.network.getModel;

/**
 * 在界面线程刷新界面的任务，运行前由 Complete 交给它结果的 binding。
 */
public interface IRefreshUIRunnable extends Runnable {

	void setBinding(IModelBinding<?, ?> binding);
}
