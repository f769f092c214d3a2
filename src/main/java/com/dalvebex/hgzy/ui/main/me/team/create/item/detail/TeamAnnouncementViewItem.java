/*
 * Shows the team announcement text in a detail-list row, reading it from the announcement model
 * nested in the row's MeTeamCreateModel.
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
 * 团队公告内容
 */
public class TeamAnnouncementViewItem extends DefaultViewItem<MeTeamCreateModel> {

    private TextView contentTV;

    public TeamAnnouncementViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_me_team_announcement;
    }

    @Override
    public void onInitLayout(View view) {
        contentTV = (TextView) view.findViewById(R.id.tv_content);
    }

    @Override
    public void onRefreshView(int position, MeTeamCreateModel model) {
        super.onRefreshView(position, model);
        // When the nested announcement model is null, the text is set to empty, so a reused row
        // does not keep the previous announcement.
        contentTV.setText(model.getAnnouncementModel() != null ? model.getAnnouncementModel().getContent() : "");
    }
}
