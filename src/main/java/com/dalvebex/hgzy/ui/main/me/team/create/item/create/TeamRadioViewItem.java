/*
 * Shows the team type choice as a radio group and keeps it in step with the bound model in both
 * directions. Refresh checks the button that matches the model's type, and any change in the group
 * writes the chosen type back to whatever model is bound at that moment.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.item.create;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.http.base.TeamType;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamCreateTextAdapter.TeamCreateTextModel;

/**
 * 团队类型: 公开 / 私密, 选中的类型写回model
 */
public class TeamRadioViewItem extends DefaultViewItem<TeamCreateTextModel> {

    private TextView titleTV;
    private RadioGroup radioGroup;

    public TeamRadioViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_team_radio;
    }

    @Override
    public void onInitLayout(View view) {
        titleTV = (TextView) view.findViewById(R.id.tv_title);
        radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup);
        // The listener calls getModel() when the change happens, so on a reused row it updates the
        // model bound at that time; the null check covers a change made before any model is bound.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (getModel() != null) {
                    // Any checked id other than the private button maps to Public.
                    getModel().setType(checkedId == R.id.btn_private ? TeamType.Private : TeamType.Public);
                }
            }
        });
    }

    @Override
    public void onRefreshView(int position, TeamCreateTextModel model) {
        super.onRefreshView(position, model);
        titleTV.setText(model.getTitleRes());
        // Calling check here also fires the listener above, which writes the same type back to the
        // model; any type other than Private selects the public button.
        radioGroup.check(model.getType() == TeamType.Private ? R.id.btn_private : R.id.btn_public);
    }
}
