/*
 * Shows the announcement entry row, with its title and an unread-count badge taken from the model;
 * taps are not handled in this class.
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
 * 团队公告入口, 带未读数
 */
public class TeamNotifyViewItem extends DefaultViewItem<MeTeamCreateModel> {

    private TextView titleTV;
    private TextView countTV;

    public TeamNotifyViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_me_team_detail_notify;
    }

    @Override
    public void onInitLayout(View view) {
        titleTV = (TextView) view.findViewById(R.id.tv_title);
        countTV = (TextView) view.findViewById(R.id.tv_count);
    }

    @Override
    public void onRefreshView(int position, MeTeamCreateModel model) {
        super.onRefreshView(position, model);
        titleTV.setText(model.getTitleRes());
        // 没有未读公告时不显示数字
        if (model.getNoticeCount() > 0) {
            // String.valueOf is needed because setText(int) would treat the count as a resource
            // id; a count of 3 would look up resource 3 instead of showing "3".
            countTV.setText(String.valueOf(model.getNoticeCount()));
            countTV.setVisibility(View.VISIBLE);
        } else {
            countTV.setVisibility(View.GONE);
        }
    }
}
