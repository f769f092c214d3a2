/*
 * Binds a detail-list row that uses the checkbox layout, filling only its title from the model's
 * title resource on each refresh.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.item.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.MeTeamCreateAdapter.MeTeamCreateModel;

/**
 * 带开关的行(共享位置)
 */
public class TeamCheckViewItem extends DefaultViewItem<MeTeamCreateModel> {

    private TextView titleTV;

    public TeamCheckViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_team_checkbox;
    }

    @Override
    public void onInitLayout(View view) {
        titleTV = (TextView) view.findViewById(R.id.tv_title);
    }

    @Override
    public void onRefreshView(int position, MeTeamCreateModel model) {
        super.onRefreshView(position, model);
        // getTitleRes is passed to setText(int) as a resource id, so it must name a real string
        // resource, or resolving it throws Resources.NotFoundException.
        titleTV.setText(model.getTitleRes());
    }
}
