/*
 * Row item that inflates the base driver layout and binds no child views, so a refresh only stores
 * the position and model.
 */
package com.dalvebex.hgzy.ui.base.adapter.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;

public abstract class BaseDriverViewItem<T> extends DefaultViewItem<T>{

    public BaseDriverViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_base_driver;
    }

    @Override
    public void onInitLayout(View view) {

    }
}
