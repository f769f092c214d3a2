/*
 * Row item that only inflates the base line layout; onInitLayout binds nothing, and a refresh only
 * stores the position and model.
 */
package com.dalvebex.hgzy.ui.base.adapter.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;

/**
 * Description 生成的横线
 */

public abstract class BaseLineViewItem<T> extends DefaultViewItem<T>{

    public BaseLineViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_base_line;
    }

    @Override
    public void onInitLayout(View view) {

    }
}
