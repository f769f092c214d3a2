/*
 * Renders a tappable row in the team-creation form, showing a title, an optional hint and the
 * chosen content. Taps go to one of three callbacks on the listener set through
 * setOnSelectLocationClick. The model's flags decide which callback fires, so the row itself opens
 * no picker.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.item.create;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamCreateTextAdapter;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamCreateTextAdapter.TeamCreateTextModel;
import com.dalvebex.hgzy.utils.StringUtils;

/**
 * 选择行(简介、申请方式、位置): 显示已选内容或提示, 点击按model的标记回调
 */
public class TeamTextViewItem extends DefaultViewItem<TeamCreateTextModel> {

    private TextView titleTV;
    private TextView contentTV;
    /**
     * Optional; while it is null, taps on the row do nothing.
     */
    private TeamCreateTextAdapter.OnSelectLocationClick onSelectLocationClick;

    public void setOnSelectLocationClick(TeamCreateTextAdapter.OnSelectLocationClick onSelectLocationClick) {
        this.onSelectLocationClick = onSelectLocationClick;
    }

    public TeamTextViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_team_text;
    }

    @Override
    public void onInitLayout(View view) {
        titleTV = (TextView) view.findViewById(R.id.tv_title);
        contentTV = (TextView) view.findViewById(R.id.tv_content);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamCreateTextModel model = getModel();
                if (onSelectLocationClick == null || model == null) {
                    return;
                }
                // The flags are tested in the order location, intro, apply type, so a model with
                // several flags set triggers only the first match, and a model with none triggers
                // nothing.
                if (model.isLocation()) {
                    onSelectLocationClick.onLocationClick();
                } else if (model.isIntro()) {
                    onSelectLocationClick.onIntroClick();
                } else if (model.isApplyType()) {
                    onSelectLocationClick.onApplyTypeClick();
                }
            }
        });
    }

    @Override
    public void onRefreshView(int position, TeamCreateTextModel model) {
        super.onRefreshView(position, model);
        titleTV.setText(model.getTitleRes());
        // A hint resource of 0 means no hint, so the hint already on the view is left as it is.
        if (model.getHintRes() != 0) {
            contentTV.setHint(model.getHintRes());
        }
        // Null or empty content is shown as an empty string so the hint becomes visible instead.
        contentTV.setText(StringUtils.isEmpty(model.getContent()) ? "" : model.getContent());
    }
}
