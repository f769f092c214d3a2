/*
 * Starts the share, like and comment actions for a job-show item from UI code. Share and comment
 * each keep one lazily created dialog that later calls reuse. The comment methods store their
 * arguments in fields, and the dialog's listener reads those fields when a comment is sent. Like
 * results come back through the API client's UIListener and become either a refresh callback or an
 * error toast.
 */
package com.dalvebex.hgzy.ui.base;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.activity.ActivityApiClient;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.utils.Tools;
import com.dalvebex.hgzy.widget.CommentDialog;

public class ActionUtils {
    private Context context;
    private String jobshowID;
    private String commentID;
    private UIListener uiListener;
    private ShareDialogFragment shareDialogFragment;
    private CommentDialog commentDialog;

    public void share(FragmentManager fragmentManager, ShareDialogFragment.ParamBuilder paramBuilder) {
        // One ShareDialogFragment is created on first use and shown again with each new parameter
        // set.
        if (shareDialogFragment == null) {
            shareDialogFragment = new ShareDialogFragment();
        }
        shareDialogFragment.show(fragmentManager, paramBuilder);
    }

    public void like(final Context context, final String jobShowID, final OnUIRefreshListener onUIRefreshListener) {
        // On success only the optional refresh callback runs; on failure the toast text is the
        // string form of the binding's display data.
        ActivityApiClient.getInstance().like(context, jobShowID, new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> binding, boolean isSuccess) {
                if (isSuccess) {
                    if (onUIRefreshListener != null) {
                        onUIRefreshListener.onUIRefresh();
                    }
                } else {
                    ToastUtil.show(context, binding.getDisplayData().toString());
                }
            }
        });
    }

    public void comment(Context context, String jobShowID, String commentID, UIListener uiListener) {
        // Arguments go into fields rather than into the listener because the listener is built
        // once; a later call for another item makes the same dialog send to the new IDs.
        this.context = context;
        this.jobshowID = jobShowID;
        this.commentID = commentID;
        this.uiListener = uiListener;
        if (commentDialog == null) {
            // The dialog keeps the context from the first call, even when later calls pass another
            // one.
            commentDialog = new CommentDialog(this.context);
            commentDialog.setOnCommentListener(new CommentDialog.OnCommentListener() {
                @Override
                public void onComment(String content) {
                    ActivityApiClient.getInstance().sendComment(ActionUtils.this.context, ActionUtils.this.jobshowID, ActionUtils.this.commentID, content, ActionUtils.this.uiListener);
                }
            });
        }
        commentDialog.show();
    }

    public void comment(Context context,String hint, String jobShowID, String commentID, UIListener uiListener) {
        this.context = context;
        this.jobshowID = jobShowID;
        this.commentID = commentID;
        this.uiListener = uiListener;
        if (commentDialog == null) {
            commentDialog = new CommentDialog(this.context);
            commentDialog.setOnCommentListener(new CommentDialog.OnCommentListener() {
                @Override
                public void onComment(String content) {
                    ActivityApiClient.getInstance().sendComment(ActionUtils.this.context, ActionUtils.this.jobshowID, ActionUtils.this.commentID, content, ActionUtils.this.uiListener);
                    // Unlike the other overload, this one closes the keyboard after the comment is
                    // sent.
                    Tools.closeKeyBoard(ActionUtils.this.context);
                }
            });
        }
        // An empty or null hint leaves in place whatever hint an earlier call set.
        if(!TextUtils.isEmpty(hint)) {
            commentDialog.setHintText(hint);
        }
        commentDialog.show();
    }

    public interface OnUIRefreshListener {
        void onUIRefresh();
    }
}
