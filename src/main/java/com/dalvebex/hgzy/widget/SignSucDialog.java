/*
 * A centred dialog that cannot be cancelled, with one confirm button and optional hint text.
 * Confirming dismisses it and then notifies the OnConfirmListener if one is set.
 */
package com.dalvebex.hgzy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dalvebex.hgzy.R;

public class SignSucDialog extends Dialog {
    private TextView hintTV;
    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public SignSucDialog(Context context) {
        super(context);
        // The layout is set in the constructor, so hintTV exists before show(int) is called.
        setContentView(R.layout.dialog_sign_layout);
        initWindowParams();
        initContentView();
    }

    private void initWindowParams() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.photo_transparent);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.PhotoStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The dialog cannot be cancelled, so back presses and outside taps do not close it and
        // only the confirm button does.
        this.setCancelable(false);
    }

    private void initContentView() {
        hintTV = (TextView) findViewById(R.id.tv_hint_content);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the callback runs after the
                // dialog has been dismissed.
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });
    }

    /**
     * A hintRes of 0 keeps the hint text from the layout. Any other value must be a string
     * resource id.
     */
    public void show(int hintRes) {
        show();
        if (hintRes != 0) {
            hintTV.setText(hintRes);
        }
    }
}
