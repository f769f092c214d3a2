/*
 * A spacer row with nothing to bind. It only inflates its layout and wires no views or listeners.
 */
package com.dalvebex.hgzy.ui.main.jobshow.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.jobshow.model.DynamicModel;

/**
 * 两条秀之间15dp的间隔
 */
public class DynamicLineViewItem extends DefaultViewItem<DynamicModel> {

	public DynamicLineViewItem(Context context, ViewGroup viewGroup) {
		super(context, viewGroup);
	}

	@Override
	public int onCreateLayout() {
		return R.layout.layout_item_dynamic_line;
	}

	/**
	 * Left empty because the row shows no model data.
	 */
	@Override
	public void onInitLayout(View view) {
	}
}
