/*
 * A comment box pinned to the bottom of the screen. The constructor loads the layout, sets up the
 * window and then wires the send button, so commentET is already set when setHintText is first
 * called. Send trims the text and ignores it when empty. Otherwise it clears the field, dismisses
 * the dialog and only then hands the text to the listener, if one is set.
 */
package com.dalvebex.hgzy.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.dalvebex.hgzy.R;

/**
 * 底部评论框: 输入评论, 点发送交给OnCommentListener
 */
public class CommentDialog extends Dialog {
    private EditText commentET;
    /**
     * May stay null; a send then just closes the dialog and drops the text.
     */
    private OnCommentListener onCommentListener;

    public interface OnCommentListener {
        void onComment(String content);
    }

    public void setOnCommentListener(OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }

    public CommentDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_comment_layout);
        initWindowParams();
        initContentView();
    }

    private void initWindowParams() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.photo_transparent);
        window.setGravity(Gravity.BOTTOM);
        // Full width with the height of its content, so the bottom gravity lays the box along the
        // bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 打开时弹出键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initContentView() {
        commentET = (EditText) findViewById(R.id.et_comment);
        findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = commentET.getText().toString().trim();
                // 空评论不发送
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Cleared before dismissing so the next show starts empty; content already holds
                // the trimmed text.
                commentET.setText("");
                dismiss();
                if (onCommentListener != null) {
                    onCommentListener.onComment(content);
                }
            }
        });
    }

    public void setHintText(String hint) {
        commentET.setHint(hint);
    }
}
