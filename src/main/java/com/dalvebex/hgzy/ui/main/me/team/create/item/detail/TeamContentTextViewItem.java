/*
 * Shows a single-title entry row in the team detail list; it sets no click listener of its own, so
 * taps are handled by the list that hosts it.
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
 * 功能入口行(展示、管理、文件、日志), 点击由列表处理
 */
public class TeamContentTextViewItem extends DefaultViewItem<MeTeamCreateModel> {

    private TextView titleTV;

    public TeamContentTextViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_me_team_show;
    }

    @Override
    public void onInitLayout(View view) {
        titleTV = (TextView) view.findViewById(R.id.tv_title);
    }

    @Override
    public void onRefreshView(int position, MeTeamCreateModel model) {
        super.onRefreshView(position, model);
        // The title is a string resource id taken from the model, so the model must carry a valid
        // id or setText fails when it resolves it.
        titleTV.setText(model.getTitleRes());
    }
}
