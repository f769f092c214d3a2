/*
 * Displays one member row in the team member list: avatar, name, a position label for leader or
 * admin, and a delete button shown only when the row model's delete flag is set. Tapping the
 * delete button passes the row's MeTeamMemberModel to the delete listener, and removing the member
 * is left to that listener. Refresh returns before touching any view when the row model holds no
 * TeamMemberModel.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.item.me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.http.base.TeamMembers;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamMemberAdapter;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamMemberAdapter.MeTeamMemberModel;
import com.dalvebex.hgzy.ui.main.me.team.create.model.TeamMemberModel;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;

/**
 * 成员行: 头像、名字、职位; 删除模式下显示删除按钮
 */
public class ImageViewItem extends DefaultViewItem<MeTeamMemberModel> {

    private ImageView headerIV;
    private TextView nameTV;
    private TextView positionTV;
    private ImageView deleteIV;
    /**
     * Optional; while it is null, the delete button does nothing.
     */
    private TeamMemberAdapter.OnDeleteTeamMemberItemListener onDeleteTeamMemberItemListener;

    public void setOnDeleteTeamMemberItemListener(TeamMemberAdapter.OnDeleteTeamMemberItemListener onDeleteTeamMemberItemListener) {
        this.onDeleteTeamMemberItemListener = onDeleteTeamMemberItemListener;
    }

    public ImageViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_me_team_member_child;
    }

    @Override
    public void onInitLayout(View view) {
        headerIV = (ImageView) view.findViewById(R.id.iv_header);
        nameTV = (TextView) view.findViewById(R.id.tv_name);
        positionTV = (TextView) view.findViewById(R.id.tv_text);
        deleteIV = (ImageView) view.findViewById(R.id.iv_delete);
        deleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteTeamMemberItemListener != null) {
                    // Passes the row model bound at the moment of the tap, which carries both the
                    // member and its delete flag.
                    onDeleteTeamMemberItemListener.onTeamMemberDelete(getModel());
                }
            }
        });
    }

    @Override
    public void onRefreshView(int position, MeTeamMemberModel model) {
        super.onRefreshView(position, model);
        TeamMemberModel memberModel = model.getTeamMemberModel();
        if (memberModel == null) {
            // The early return leaves every view, including the delete button, as it was last
            // bound.
            return;
        }
        if (!StringUtils.isEmpty(memberModel.getTeamMemberImgUrl())) {
            // A null or empty URL falls back to the default avatar, so a reused row never keeps
            // another member's photo.
            ImageLoaderUtil.getInstance().displaySmallHeadImage(getContext(), memberModel.getTeamMemberImgUrl(), headerIV);
        } else {
            headerIV.setImageResource(R.drawable.icon_member_default_img);
        }
        nameTV.setText(memberModel.getTeamMemberName());
        // Any position type other than Leader or Admin, including null, clears the label to empty
        // text.
        if (memberModel.getTeamMemberType() == TeamMembers.PositionType.Leader) {
            positionTV.setText(R.string.team_leader_text);
        } else if (memberModel.getTeamMemberType() == TeamMembers.PositionType.Admin) {
            positionTV.setText(R.string.team_admin_text);
        } else {
            positionTV.setText("");
        }
        // Visibility is taken from the row model's flag, not from the member, so the same member
        // can show or hide the button depending on the list mode.
        deleteIV.setVisibility(model.isShowDelete() ? View.VISIBLE : View.GONE);
    }
}
