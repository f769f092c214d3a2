/*
 * Row view item for TeamCreateTextModel rows built from layout_item_team_checkbox; the binding
 * here sets only the title text from the model.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.item.create;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamCreateTextAdapter.TeamCreateTextModel;

/**
 * 带开关的行
 */
public class TeamCheckboxViewItem extends DefaultViewItem<TeamCreateTextModel> {

    private TextView titleTV;

    public TeamCheckboxViewItem(Context context, ViewGroup viewGroup) {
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
    public void onRefreshView(int position, TeamCreateTextModel model) {
        super.onRefreshView(position, model);
        // getTitleRes must be a valid string resource ID, since setText with an int looks it up as
        // a resource.
        titleTV.setText(model.getTitleRes());
    }
}
