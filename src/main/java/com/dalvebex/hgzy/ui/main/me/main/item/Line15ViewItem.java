/*
 * Spacer row in the list: it only inflates a fixed separator layout, finds no views and binds
 * nothing, so the MeModel given to it never changes what it shows.
 */
package com.dalvebex.hgzy.ui.main.me.main.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.main.MeModel;

public class Line15ViewItem extends DefaultViewItem<MeModel> {

    public Line15ViewItem(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_line_15dip;
    }

    @Override
    public void onInitLayout(View convertView) {

    }

}
