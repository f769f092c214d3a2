/*
 * Base for UI refresh tasks: the completion listener stores the result's binding through
 * setBinding, and the subclass's run reads it back with getBinding.
 */
package com.dalvebex.hgzy.network.getModel;

/**
 * 刷新界面任务的基类，run 里用 getBinding 取结果。
 */
public abstract class BaseRefreshUIRunnable<B extends IModelBinding<?, ?>> implements IRefreshUIRunnable {

	private B binding;

	@SuppressWarnings("unchecked")
	@Override
	public void setBinding(IModelBinding<?, ?> binding) {
		this.binding = (B) binding;
	}

	public B getBinding() {
		return binding;
	}

	@Override
	public abstract void run();
}
