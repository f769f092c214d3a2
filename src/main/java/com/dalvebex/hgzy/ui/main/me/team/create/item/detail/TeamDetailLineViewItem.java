/*
 * Provides the separator row for the team detail list, using the same line layout as the creation
 * form and binding no data from its model.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.item.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.MeTeamCreateAdapter.MeTeamCreateModel;

/**
 * 团队详情的分隔行
 */
public class TeamDetailLineViewItem extends DefaultViewItem<MeTeamCreateModel> {

    public TeamDetailLineViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_team_line;
    }

    @Override
    public void onInitLayout(View view) {
    }
}
