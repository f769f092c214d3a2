/*
 * Shows a section title row in the team list by reusing the city-letter layout, setting its text
 * from the model's string resource id on each bind.
 */
package com.dalvebex.hgzy.ui.main.me.team.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.team.MeTeamAdapter;

/**
 * 功能：TeamTextViewItem<br>
 * 类描述：索引Item
 * 
 */
public class TeamTextViewItem extends DefaultViewItem<MeTeamAdapter.MeTeamModel> {
	private TextView titleTV;

	public TeamTextViewItem(Context context, ViewGroup viewGroup) {
		super(context, viewGroup);
	}

	@Override
	public int onCreateLayout() {
		return R.layout.layout_item_city_letter;
	}

	@Override
	public void onInitLayout(View view) {
		titleTV = (TextView) view.findViewById(R.id.tv_city_letter);
	}

	@Override
	public void onRefreshView(int position, MeTeamAdapter.MeTeamModel model) {
		super.onRefreshView(position, model);

		// Zero is never a valid resource id, so the text is set only when the model carries a real
		// one.
		if (model.getTitleRes() != 0) {
			titleTV.setText(model.getTitleRes());
		}
	}
}
