/*
 * Profile row showing a title and one line of text, taken from the model's title resource and
 * text. Both views are looked up once in onInitLayout and reused by every onRefreshView, so layout
 * initialisation has to run before any refresh.
 */
package com.dalvebex.hgzy.ui.main.find.people.detail.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.find.people.detail.adapter.HisProfileAdapter;

/**
 * 标题加一行文字（电话）
 */
public class HisPhoneViewItem extends DefaultViewItem<HisProfileAdapter.HisProfileModel> {

	private TextView titleTV;
	private TextView contentTV;

	public HisPhoneViewItem(Context context, ViewGroup viewGroup) {
		super(context, viewGroup);
	}

	@Override
	public int onCreateLayout() {
		// Plain title-plus-content layout; the two ids looked up below belong to it.
		return R.layout.layout_item_his_profile_text;
	}

	@Override
	public void onInitLayout(View view) {
		titleTV = (TextView) view.findViewById(R.id.tv_title);
		contentTV = (TextView) view.findViewById(R.id.tv_content);
	}

	@Override
	public void onRefreshView(int position, HisProfileAdapter.HisProfileModel model) {
		super.onRefreshView(position, model);
		titleTV.setText(getString(model.getTitleRes()));
		contentTV.setText(model.getText());
	}
}
