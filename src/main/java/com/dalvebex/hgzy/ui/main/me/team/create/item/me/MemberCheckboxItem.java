/*
 * Renders a selectable member row with avatar, name and checkbox, and stores the selection on the
 * row model so it survives view reuse. A tap anywhere on the row flips the model's checked flag,
 * copies it to the checkbox and reports the member to the listener as selected or not selected.
 * Refresh redraws the checkbox from the model, so the model, not the widget, holds the selection.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.item.me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamMemberAdapter;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamMemberAdapter.MeTeamMemberModel;
import com.dalvebex.hgzy.ui.main.me.team.create.model.TeamMemberModel;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;

/**
 * 可勾选的成员行: 点击切换选中, 回调选中或取消
 */
public class MemberCheckboxItem extends DefaultViewItem<MeTeamMemberModel> {

    private ImageView headerIV;
    private TextView nameTV;
    private CheckBox checkBox;
    private TeamMemberAdapter.OnSelectTeamMemberItemListener onSelectTeamMemberItemListener;

    public void setOnSelectTeamMemberItemListener(TeamMemberAdapter.OnSelectTeamMemberItemListener onSelectTeamMemberItemListener) {
        this.onSelectTeamMemberItemListener = onSelectTeamMemberItemListener;
    }

    public MemberCheckboxItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_base_member_checkbox;
    }

    @Override
    public void onInitLayout(View view) {
        headerIV = (ImageView) view.findViewById(R.id.iv_header);
        nameTV = (TextView) view.findViewById(R.id.tv_name);
        checkBox = (CheckBox) view.findViewById(R.id.cb_select);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeTeamMemberModel model = getModel();
                // getModel() is used without a null check, so the row must be refreshed with a
                // model before it can be tapped.
                model.setChecked(!model.isChecked());
                // The flag flips before the checkbox is set, so both end in the same state; for
                // example, an unchecked model becomes true, the box is checked, and
                // onTeamMemberSelect fires.
                checkBox.setChecked(model.isChecked());
                if (onSelectTeamMemberItemListener != null) {
                    if (model.isChecked()) {
                        // The listener receives the inner TeamMemberModel, which is null when the
                        // row model has none.
                        onSelectTeamMemberItemListener.onTeamMemberSelect(model.getTeamMemberModel());
                    } else {
                        onSelectTeamMemberItemListener.onTeamMemberNotSelect(model.getTeamMemberModel());
                    }
                }
            }
        });
    }

    @Override
    public void onRefreshView(int position, MeTeamMemberModel model) {
        super.onRefreshView(position, model);
        TeamMemberModel memberModel = model.getTeamMemberModel();
        // Without a member, the avatar and name are left as they were, but the checkbox is still
        // synced below.
        if (memberModel != null) {
            if (!StringUtils.isEmpty(memberModel.getTeamMemberImgUrl())) {
                ImageLoaderUtil.getInstance().displaySmallHeadImage(getContext(), memberModel.getTeamMemberImgUrl(), headerIV);
            } else {
                headerIV.setImageResource(R.drawable.icon_member_default_img);
            }
            nameTV.setText(memberModel.getTeamMemberName());
        }
        // The checkbox is always set from the model, so a recycled view never shows another row's
        // selection.
        checkBox.setChecked(model.isChecked());
    }
}
