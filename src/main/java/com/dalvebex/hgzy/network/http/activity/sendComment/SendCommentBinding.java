/*
 * Exposes the CommentModel carried by a SendCommentResult as display data.
 */
package com.dalvebex.hgzy.network.http.activity.sendComment;

import android.content.Context;

import com.dalvebex.hgzy.db.jobshow.CommentModel;
import com.dalvebex.hgzy.network.getModel.IModelBinding;

public class SendCommentBinding implements IModelBinding<CommentModel, SendCommentResult>{
	private CommentModel commentModel;

	/**
	 * The context is unused, and a null result leaves commentModel null, so getDisplayData then
	 * returns null.
	 */
	public SendCommentBinding(Context context , SendCommentResult result){
		if(result!=null){
			commentModel=result.getResult();
		}
	}
	@Override
	public CommentModel getDisplayData() {
		
		return commentModel;
	}

}
