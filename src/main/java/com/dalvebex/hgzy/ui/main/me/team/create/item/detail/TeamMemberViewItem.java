/*
 * Shows a grid preview of team members inside the detail list, backed by a MeTeamMemberAdapter
 * that is created once in onInitLayout. Each refresh rebuilds the grid from the model's member
 * list. When getMember() on the info model is true, the refresh also appends a null entry that
 * serves as the add-member cell. Grid taps go to the OnActionListener: the null entry requests
 * adding a member, and any other entry requests that member's detail by ID.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.item.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.MeTeamCreateAdapter;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.MeTeamCreateAdapter.MeTeamCreateModel;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.MeTeamMemberAdapter;
import com.dalvebex.hgzy.ui.main.me.team.create.model.TeamMemberModel;

/**
 * 成员预览: 成员头像, 团队成员看到的最后一格是"添加成员"
 */
public class TeamMemberViewItem extends DefaultViewItem<MeTeamCreateModel> implements MeTeamCreateAdapter.OnActionItem {

    private MeTeamMemberAdapter memberAdapter;
    private MeTeamCreateAdapter.OnActionListener onActionListener;

    public TeamMemberViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public void setOnActionListener(MeTeamCreateAdapter.OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_me_team_member;
    }

    @Override
    public void onInitLayout(View view) {
        GridView gridView = (GridView) view.findViewById(R.id.gridView);
        memberAdapter = new MeTeamMemberAdapter(getContext());
        gridView.setAdapter(memberAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onActionListener == null) {
                    return;
                }
                TeamMemberModel memberModel = memberAdapter.getItem(position);
                // The null item is the placeholder appended in onRefreshView, so a tap on it is
                // treated as the add-member cell.
                if (memberModel == null) {
                    onActionListener.onAddMember();
                } else {
                    onActionListener.onGetMemberDetail(memberModel.getTeamMemberID());
                }
            }
        });
    }

    @Override
    public void onRefreshView(int position, MeTeamCreateModel model) {
        super.onRefreshView(position, model);
        // Clearing first keeps repeated refreshes of a reused row from piling up duplicate
        // members.
        memberAdapter.clearModel();
        if (model.getMeTeamMemberList() != null) {
            memberAdapter.addModels(model.getMeTeamMemberList());
        }
        if (model.getMeTeamInfoModel() != null && model.getMeTeamInfoModel().getMember()) {
            // The null placeholder is added after the real members, so it appears as the last grid
            // cell.
            memberAdapter.addModel(null);
        }
        // A single notify after all the list changes redraws the grid once.
        memberAdapter.notifyDataSetChanged();
    }
}
