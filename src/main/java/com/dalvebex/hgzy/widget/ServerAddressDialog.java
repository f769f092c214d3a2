/*
 * A bottom-anchored dialog that lets the user choose one of two fixed server base addresses, or
 * cancel. Each server choice dismisses the dialog first and then stores its address in the shared
 * HttpConfig instance.
 */
package com.dalvebex.hgzy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.Gravity;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.base.HttpConfig;

/**
 * 服务器切换的Dialog
 */
public class ServerAddressDialog extends Dialog {

    /**
     * The content view is set before the listeners are wired, because findViewById needs the
     * inflated layout.
     */
    public ServerAddressDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_server_address_layout);
        initWindowParams();
        initContentView();
    }

    private void initWindowParams() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.photo_transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PhotoStyle);
        // The window is full width with wrapped height and bottom gravity, so it sits like a sheet
        // at the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initContentView() {
        findViewById(R.id.tv_within_server).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // This option selects the first of the two fixed addresses. The outer option below
                // selects the other one.
                HttpConfig.getInstance().setServerAddress("http://203.0.113.10:8088/svc/app/");
            }
        });
        findViewById(R.id.tv_outer_server).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                HttpConfig.getInstance().setServerAddress("http://www.server.example:8088/svc/app/");
            }
        });
        
        // Cancel only closes the dialog and leaves the current HttpConfig address unchanged.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
