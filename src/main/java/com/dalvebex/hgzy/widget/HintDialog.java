/*
 * A centred prompt with an optional title and an optional cancel button. The constructor loads the
 * layout, sets up the window and wires both buttons. show(hintRes, titleRes, isOnlyConfirm) sets
 * the texts and visibilities again on every call before showing. Confirm dismisses and then calls
 * onConfirm. The cancel button and the back key both go through cancel(), which fires the cancel
 * listener and so onCancel.
 */
package com.dalvebex.hgzy.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dalvebex.hgzy.R;

/**
 * 提示框: 提示文字, 取消和确定
 */
public class HintDialog extends Dialog {
    private TextView titleTV;
    private TextView hintTV;
    private View cancelView;
    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public HintDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_hint_layout);
        initWindowParams();
        initContentView();
    }

    private void initWindowParams() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.photo_transparent);
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches are ignored, so the two buttons and the back key are the only ways to
        // close it.
        setCanceledOnTouchOutside(false);
        // 返回键关闭时也回调取消
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onConfirmListener != null) {
                    onConfirmListener.onCancel();
                }
            }
        });
    }

    private void initContentView() {
        titleTV = (TextView) findViewById(R.id.tv_title);
        hintTV = (TextView) findViewById(R.id.tv_hint_content);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });
        cancelView = findViewById(R.id.btn_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss(), so the cancel listener set in initWindowParams
                // calls onCancel, the same path the back key takes.
                cancel();
            }
        });
    }

    /**
     * @param hintRes  提示文字
     * @param titleRes 标题, 0 表示没有标题
     * @param isOnlyConfirm true 时只有确定按钮(必须处理的提示)
     */
    public void show(int hintRes, int titleRes, boolean isOnlyConfirm) {
        hintTV.setText(hintRes);
        // Example: show(hint, 0, true) hides both the title and the cancel button, leaving only
        // the hint and confirm.
        if (titleRes != 0) {
            titleTV.setText(titleRes);
            titleTV.setVisibility(View.VISIBLE);
        } else {
            titleTV.setVisibility(View.GONE);
        }
        cancelView.setVisibility(isOnlyConfirm ? View.GONE : View.VISIBLE);
        show();
    }
}
