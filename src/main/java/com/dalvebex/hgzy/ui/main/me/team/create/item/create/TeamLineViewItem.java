/*
 * Supplies the separator row of the team-creation list: it inflates a fixed line layout and binds
 * no data, so the model it receives has no effect on what is drawn.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.item.create;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamCreateTextAdapter.TeamCreateTextModel;

/**
 * 创建团队各项之间的分隔线
 */
public class TeamLineViewItem extends DefaultViewItem<TeamCreateTextModel> {

    public TeamLineViewItem(Context context, ViewGroup viewGroup) {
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
