/*
 * Shows a section header in the member list; it uses the model's string-resource title when one is
 * set and otherwise falls back to a plain letter title.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.item.me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamMemberAdapter.MeTeamMemberModel;

/**
 * 成员分组标题(队长和管理员 / 普通成员)
 */
public class MeTeamTextViewItem extends DefaultViewItem<MeTeamMemberModel> {

    private TextView titleTV;

    public MeTeamTextViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_base_title;
    }

    @Override
    public void onInitLayout(View view) {
        titleTV = (TextView) view.findViewById(R.id.tv_title);
    }

    @Override
    public void onRefreshView(int position, MeTeamMemberModel model) {
        super.onRefreshView(position, model);
        // A title resource of 0 means none was set, so the letter is shown instead; titleRes 0
        // with letter "A" shows "A".
        titleTV.setText(model.getTitleRes() != 0 ? getString(model.getTitleRes()) : model.getTitleLetter());
    }
}
