/*
 * Renders a section title in the team detail list and, for the member section, a member count. The
 * row becomes clickable only while the model's member count is above zero. A click then asks the
 * OnActionListener to open the full member list.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.item.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.MeTeamCreateAdapter;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.MeTeamCreateAdapter.MeTeamCreateModel;

/**
 * 分组标题(公告、成员). 成员标题带人数, 点击查看全部成员
 */
public class TeamTitleViewItem extends DefaultViewItem<MeTeamCreateModel> implements MeTeamCreateAdapter.OnActionItem {

    private TextView titleTV;
    private TextView countTV;
    private MeTeamCreateAdapter.OnActionListener onActionListener;

    public TeamTitleViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public void setOnActionListener(MeTeamCreateAdapter.OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_me_team_title;
    }

    @Override
    public void onInitLayout(View view) {
        titleTV = (TextView) view.findViewById(R.id.tv_title);
        countTV = (TextView) view.findViewById(R.id.tv_count);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionListener != null) {
                    // Fires only for taps that reach the row while it is clickable.
                    onActionListener.onGetMember();
                }
            }
        });
    }

    @Override
    public void onRefreshView(int position, MeTeamCreateModel model) {
        super.onRefreshView(position, model);
        titleTV.setText(model.getTitleRes());
        // 只有成员标题(人数大于0)可以点击, 其它标题的点击交给列表
        boolean isMemberTitle = model.getMemberCount() > 0;
        countTV.setVisibility(isMemberTitle ? View.VISIBLE : View.GONE);
        // The count text is set even when the view is hidden; a count of 0 puts "0" on a view that
        // is gone. String.valueOf stops setText(int) from reading the number as a resource id.
        countTV.setText(String.valueOf(model.getMemberCount()));
        // This must be set on every refresh because rows are reused; a row that showed the member
        // title and is rebound to another title would otherwise stay clickable.
        getView().setClickable(isMemberTitle);
    }
}
