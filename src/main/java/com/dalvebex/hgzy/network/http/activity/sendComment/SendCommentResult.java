/*
 * Reply to a send-comment request: the inherited header supplies isOk, and result holds the
 * CommentModel that SendCommentBinding exposes.
 */
package com.dalvebex.hgzy.network.http.activity.sendComment;

import com.dalvebex.hgzy.db.jobshow.CommentModel;
import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

/**
 * 向某个活动评论Result
 *
 */
public class SendCommentResult extends BaseHttpHeaderResult {

	private CommentModel result;

	public CommentModel getResult() {
		return result;
	}

	public void setResult(CommentModel result) {
		this.result = result;
	}
	
	
}
