/*
 * Profile row showing a title above a vertical stack of text lines, one line per string in the
 * model's multi-text list. onInitLayout finds the title and the container once, and each
 * onRefreshView sets the title from its string resource, empties the container and builds a fresh
 * TextView for every string.
 */
package com.dalvebex.hgzy.ui.main.find.people.detail.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.find.people.detail.adapter.HisProfileAdapter;
import com.dalvebex.hgzy.utils.Tools;

/**
 * 标题加多行文字（经历），每条一行
 */
public class HisMultiTextViewItem extends DefaultViewItem<HisProfileAdapter.HisProfileModel> {

	private TextView titleTV;
	private LinearLayout textLL;

	public HisMultiTextViewItem(Context context, ViewGroup viewGroup) {
		super(context, viewGroup);
	}

	@Override
	public int onCreateLayout() {
		return R.layout.layout_item_his_profile_muti_text;
	}

	@Override
	public void onInitLayout(View view) {
		titleTV = (TextView) view.findViewById(R.id.tv_title);
		textLL = (LinearLayout) view.findViewById(R.id.ll_his_muti_text);
	}

	@Override
	public void onRefreshView(int position, HisProfileAdapter.HisProfileModel model) {
		super.onRefreshView(position, model);
		titleTV.setText(getString(model.getTitleRes()));
		// The row is recycled, so lines from the previously bound model must be removed first or
		// they would pile up across refreshes.
		textLL.removeAllViews();
		// A null list leaves only the title, above an empty container.
		if (model.getMultiText() == null) {
			return;
		}
		// Three dp converted to pixels for the current screen, used as top and bottom padding on
		// each line.
		int padding = Tools.dip2px(getContext(), 3);
		for (String text : model.getMultiText()) {
			TextView textTV = new TextView(getContext());
			textTV.setPadding(0, padding, 0, padding);
			textTV.setTextColor(0xFF333333);
			textTV.setText(text);
			textLL.addView(textTV);
		}
	}
}
