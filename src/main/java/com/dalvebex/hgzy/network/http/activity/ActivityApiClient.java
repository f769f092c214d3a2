/*
 * Entry point for the skill-show requests. Each method fills a RequestParameters, builds the
 * matching command, attaches a completion listener with a new Handler and two tasks that forward
 * to the caller's UIListener, then starts the command. Like and delete use DefaultHttpComplete,
 * which reports only the reply header; details and comments use their own listeners.
 * uiListener.callBack gets true from the success task and false from the fail task.
 */
package com.dalvebex.hgzy.network.http.activity;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.BaseRefreshUIRunnable;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.activity.delete.DeleteCmd;
import com.dalvebex.hgzy.network.http.activity.getDetails.GetDetailsCmd;
import com.dalvebex.hgzy.network.http.activity.getDetails.GetDetailsComplete;
import com.dalvebex.hgzy.network.http.activity.like.LikeCmd;
import com.dalvebex.hgzy.network.http.activity.sendComment.SendCommentCmd;
import com.dalvebex.hgzy.network.http.activity.sendComment.SendCommentComplete;
import com.dalvebex.libs.http.HttpCommand;
import com.dalvebex.libs.http.ICompleteListener;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 技能秀（activity）的接口：点赞、评论、详情、删除。
 */
public class ActivityApiClient {

	/**
	 * Created lazily without synchronization; the class keeps no state besides this field, so any
	 * instance behaves the same.
	 */
	private static ActivityApiClient activityApiClient;

	private ActivityApiClient() {
	}

	public static ActivityApiClient getInstance() {
		if (activityApiClient == null) {
			activityApiClient = new ActivityApiClient();
		}
		return activityApiClient;
	}

	/**
	 * 点赞
	 */
	public void like(final Context context, final String actID, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		// The key name comes from the command class, so the request and the command use the same
		// field name.
		parameters.put(LikeCmd.KEY_ACTID, actID);
		HttpCommand httpCmd = LikeCmd.create(context, parameters);
		// new Handler() binds to the calling thread's Looper, so these methods need a thread with
		// a Looper, normally the main thread, and the callbacks run there.
		httpCmd.setCompleteListener(new DefaultHttpComplete(context, new Handler(), successRunnable(uiListener), failRunnable(uiListener)));
		httpCmd.execute();
	}

	/**
	 * 评论；commentID 为被回复的评论，直接评论时为空
	 */
	public void sendComment(final Context context, final String actID, final String commentID, final String content, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		parameters.put(SendCommentCmd.KEY_ACTID, actID);
		parameters.put(SendCommentCmd.KEY_ACTCOMMENT, content);
		// commentID is put even for a top-level comment, where the caller passes it empty.
		parameters.put(SendCommentCmd.KEY_COMMENTID, commentID);
		HttpCommand httpCmd = SendCommentCmd.create(context, parameters);
		// A command-specific listener builds the binding for this reply; the two forwarding tasks
		// are the same as for the other requests.
		ICompleteListener completeListener = new SendCommentComplete(context, new Handler(), successRunnable(uiListener), failRunnable(uiListener));
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();
	}

	/**
	 * 详情，成功时是 GetDetailsBinding
	 */
	public void getDetails(final Context context, final String actID, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		parameters.put(GetDetailsCmd.KEY_ACTID, actID);
		HttpCommand httpCmd = GetDetailsCmd.create(context, parameters);
		// GetDetailsComplete turns a good reply into a GetDetailsBinding, so the success callback
		// receives the list of detail rows.
		ICompleteListener completeListener = new GetDetailsComplete(context, new Handler(), successRunnable(uiListener), failRunnable(uiListener));
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();
	}

	/**
	 * 删除自己的技能秀
	 */
	public void delete(final Context context, final String actID, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		parameters.put(DeleteCmd.KEY_ACTID, actID);
		HttpCommand httpCmd = DeleteCmd.create(context, parameters);
		// The default listener is used, so a successful delete carries only the reply memo as
		// display data.
		httpCmd.setCompleteListener(new DefaultHttpComplete(context, new Handler(), successRunnable(uiListener), failRunnable(uiListener)));
		httpCmd.execute();
	}

	/**
	 * Success task: when run, passes the stored binding to the listener with true.
	 */
	private static BaseRefreshUIRunnable<IModelBinding<?, ?>> successRunnable(final UIListener uiListener) {
		return new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
			@Override
			public void run() {
				uiListener.callBack(getBinding(), true);
			}
		};
	}

	/**
	 * With DefaultHttpComplete this task receives a DefaultFailModelBinding, whose display data is
	 * the message string, matching the String type parameter.
	 */
	private static BaseRefreshUIRunnable<IModelBinding<String, ?>> failRunnable(final UIListener uiListener) {
		return new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
			@Override
			public void run() {
				uiListener.callBack(getBinding(), false);
			}
		};
	}
}
