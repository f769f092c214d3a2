/*
 * Completion listener that turns a command's outcome into a binding and hands it to one of two
 * refresh tasks. onSuccess builds the binding with the overridable newSuccessModelBinding; a
 * DefaultFailModelBinding from there, or a RuntimeException while building, goes to the fail task,
 * anything else to the success task. onFailure sends the fail task a locally made
 * connection-failed header. post stores the binding in the task and runs it through the handler,
 * or directly when there is no handler.
 */
package com.dalvebex.hgzy.network.getModel;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;
import com.dalvebex.libs.http.ICompleteListener;
import com.dalvebex.libs.http.IResponse;

/**
 * 请求完成后在请求线程上生成 binding，再把成功或失败的刷新任务通过 handler 交给界面线程。
 * 子类在 newSuccessModelBinding 里把不成功的应答包成 DefaultFailModelBinding，这时走失败任务；
 * 连接或解析出错也走失败任务。
 */
public class DefaultHttpComplete implements ICompleteListener {

	private static final String TAG = DefaultHttpComplete.class.getSimpleName();

	private Context context;

	private Handler handler;

	private IRefreshUIRunnable successRunnable;

	private IRefreshUIRunnable failRunnable;

	public DefaultHttpComplete(Context context, Handler handler, IRefreshUIRunnable successRunnable, IRefreshUIRunnable failRunnable) {
		this.context = context;
		this.handler = handler;
		this.successRunnable = successRunnable;
		this.failRunnable = failRunnable;
	}

	protected Context getContext() {
		return context;
	}

	/**
	 * 由解析后的应答生成 binding；默认只看应答头。
	 */
	protected IModelBinding<?, ?> newSuccessModelBinding(Object result) {
		// The result has to be a BaseHttpHeaderResult or subclass; otherwise ClassCastException,
		// and a null result gives NullPointerException, both caught in onSuccess.
		BaseHttpHeaderResult header = (BaseHttpHeaderResult) result;
		return header.isOk() ? new DefaultModelBinding(header) : new DefaultFailModelBinding(context, header);
	}

	@Override
	public void onSuccess(IResponse<?> response) {
		IModelBinding<?, ?> binding;
		try {
			binding = newSuccessModelBinding(response.getResult());
		} catch (RuntimeException e) {
			Log.e(TAG, "binding failed", e);
			binding = newErrorBinding();
		}
		// The kind of binding, not the reply itself, picks the task, so subclasses signal failure
		// only by returning a DefaultFailModelBinding.
		if (binding instanceof DefaultFailModelBinding) {
			post(failRunnable, binding);
		} else {
			post(successRunnable, binding);
		}
	}

	@Override
	public void onFailure(Exception e) {
		Log.w(TAG, "request failed: " + e);
		post(failRunnable, newErrorBinding());
	}

	private DefaultFailModelBinding newErrorBinding() {
		BaseHttpHeaderResult header = new BaseHttpHeaderResult();
		// Only the error message is set, so DefaultFailModelBinding shows this text and never
		// formats a code.
		header.setErrorMsg(context != null ? context.getString(R.string.connect_failuer_toast) : "connection failed");
		return new DefaultFailModelBinding(context, header);
	}

	private void post(IRefreshUIRunnable runnable, IModelBinding<?, ?> binding) {
		// With no task for this outcome, the result is dropped without any callback.
		if (runnable == null) {
			return;
		}
		// The binding is set before posting because run reads it.
		runnable.setBinding(binding);
		// With a handler, run happens on the handler's thread; without one, on the thread that
		// called onSuccess or onFailure.
		if (handler != null) {
			handler.post(runnable);
		} else {
			runnable.run();
		}
	}
}
