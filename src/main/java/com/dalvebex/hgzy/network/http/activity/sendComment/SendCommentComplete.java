/*
 * Turns a send-comment reply into a model binding: a SendCommentBinding when the reply is OK,
 * otherwise a DefaultFailModelBinding.
 */
package com.dalvebex.hgzy.network.http.activity.sendComment;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class SendCommentComplete extends DefaultHttpComplete{

	public SendCommentComplete(Context context, Handler handler,IRefreshUIRunnable successRunnable, IRefreshUIRunnable failRunnable) {
		super(context, handler, successRunnable, failRunnable);
	}

	@Override
	protected IModelBinding<?,?> newSuccessModelBinding(Object resultData){
		// resultData must be a non-null SendCommentResult, or the cast or the isOk call throws; an
		// OK reply with a null result still yields a binding whose display data is null.
		SendCommentResult result=(SendCommentResult) resultData;
		return result.isOk()?new SendCommentBinding(getContext(), result):new DefaultFailModelBinding(getContext(),result);
	}
}
