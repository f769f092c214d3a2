/*
 * Row holding the logout button. The click handler is attached once in onInitLayout and reads
 * onActionListener at click time, so the listener can be set at any point after construction, and
 * a click while it is null does nothing. onRefreshView adds nothing to the base binding.
 */
package com.dalvebex.hgzy.ui.main.me.main.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.main.MeAdapter;
import com.dalvebex.hgzy.ui.main.me.main.MeModel;

public class QuitViewItem extends DefaultViewItem<MeModel> {

    private MeAdapter.OnActionListener onActionListener;

    public void setOnActionListener(MeAdapter.OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public QuitViewItem(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_setting_quit;
    }

    @Override
    public void onInitLayout(View convertView) {

        // The button id must exist in the quit layout, or this call fails with a
        // NullPointerException.
        findViewById(R.id.bt_exit_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionListener != null) {
                    onActionListener.onQuit();
                }
            }
        });
    }

    @Override
    public void onRefreshView(int position, MeModel model) {
        super.onRefreshView(position, model);
    }
}
