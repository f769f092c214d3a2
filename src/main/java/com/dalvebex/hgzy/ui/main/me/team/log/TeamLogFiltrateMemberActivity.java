/*
 * Shows the team's members grouped by role, each with a check box, and returns the checked ones to
 * the filter screen. onCreate sets up the title bar, the list and the loading overlay, then calls
 * getMembers. The adapter's select and deselect callbacks keep selectedMembers in step with the
 * check boxes. getMembers fills the adapter through addGroup and switches the overlay to the
 * content, empty or retry state. Confirm finishes with result code 1008 and the list under
 * "teamMemberList", the key TeamLogFiltrateActivity reads.
 */
package com.dalvebex.hgzy.ui.main.me.team.log;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamMemberAdapter;
import com.dalvebex.hgzy.ui.main.me.team.create.model.GetTeamMemberListModel;
import com.dalvebex.hgzy.ui.main.me.team.create.model.TeamMemberModel;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.views.loading.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选时选择团队成员: 列出团队成员(team/getMembers)供勾选, 确定后以结果码1008返回"teamMemberList"
 */
public class TeamLogFiltrateMemberActivity extends BaseActivity {

    private String teamID;
    private TeamMemberAdapter memberAdapter;
    private LoadingLayout loadingLayout;
    /** 已勾选的成员, 按勾选顺序 */
    private ArrayList<TeamMemberModel> selectedMembers = new ArrayList<TeamMemberModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_log_filtrate_member_layout);
        teamID = getIntent().getStringExtra(TeamLogActivity.TEAMID);
        initTitleBar();
        initContentView();
        initLoadingView();
        getMembers();
    }

    private void initTitleBar() {
        replaceFragment(R.id.fl_team_log_filtrate_member_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
                .setTitleRes(R.string.team_member_title_text)
                .setLeftItemLeftImageRes(R.drawable.icon_back_black)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightItemTextRes(R.string.team_confirm_text)
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent data = new Intent();
                        // The list is returned even when empty, and the filter screen then clears
                        // its selection.
                        data.putExtra("teamMemberList", selectedMembers);
                        setResult(1008, data);
                        finish();
                    }
                })));
    }

    private void initContentView() {
        ListView listView = (ListView) findViewById(R.id.lv_list);
        memberAdapter = new TeamMemberAdapter(this);
        // Select appends and deselect removes the first equal entry, so the list keeps the order
        // in which members were checked.
        memberAdapter.setOnSelectTeamMemberItemListener(new TeamMemberAdapter.OnSelectTeamMemberItemListener() {
            @Override
            public void onTeamMemberSelect(TeamMemberModel teamMemberModel) {
                selectedMembers.add(teamMemberModel);
            }

            @Override
            public void onTeamMemberNotSelect(TeamMemberModel teamMemberModel) {
                selectedMembers.remove(teamMemberModel);
            }
        });
        listView.setAdapter(memberAdapter);
    }

    private void initLoadingView() {
        // The overlay starts in the loading state. The reload click hides the retry view and
        // fetches again, which is the way back after a failed request.
        loadingLayout = LoadingLayout.wrap(findViewById(R.id.ll_team_log_filtrate_member_content));
        loadingLayout.setReloadOnClickViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.hideClickView();
                getMembers();
            }
        });
        loadingLayout.showLoading();
    }

    /**
     * 获取团队成员: 队长和管理员一组, 普通成员一组
     */
    private void getMembers() {
        TeamApiClient.getInstance().getMembers(this, teamID, new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                if (isSuccess) {
                    GetTeamMemberListModel listModel = (GetTeamMemberListModel) modelBinding.getDisplayData();
                    memberAdapter.clearModel();
                    // The adapter and the selection are both cleared before the rows are rebuilt,
                    // so a reload never keeps checks for rows that no longer exist.
                    selectedMembers.clear();
                    if (listModel != null) {
                        // The leader and then the admins form the first group; a leader and two
                        // admins give one header row plus three check rows.
                        List<TeamMemberModel> managers = new ArrayList<TeamMemberModel>();
                        if (listModel.getTeamLeader() != null) {
                            managers.add(listModel.getTeamLeader());
                        }
                        if (listModel.getTeamAdmins() != null) {
                            managers.addAll(listModel.getTeamAdmins());
                        }
                        addGroup(R.string.team_position_member_text, managers);
                        addGroup(R.string.team_position_normal_text, listModel.getTeamMembers());
                    }
                    memberAdapter.notifyDataSetChanged();
                    // The count includes header rows, so the empty view appears only when no group
                    // had any members.
                    if (memberAdapter.getCount() == 0) {
                        loadingLayout.showEmptyView();
                    } else {
                        loadingLayout.hideLoading();
                    }
                } else {
                    // On failure the server's message is shown in a toast and the retry view
                    // replaces the loading view.
                    ToastUtil.show(TeamLogFiltrateMemberActivity.this, modelBinding.getDisplayData().toString());
                    loadingLayout.showClickView();
                }
            }
        });
    }

    /**
     * 一组成员: 标题行 + 可勾选的成员行, 空组不显示
     */
    private void addGroup(int titleRes, List<TeamMemberModel> members) {
        // A null or empty group adds no header, so a team with no ordinary members shows only the
        // first group.
        if (members == null || members.size() == 0) {
            return;
        }
        String title = getString(titleRes);
        memberAdapter.addModel(new TeamMemberAdapter.MeTeamMemberModel(TeamMemberAdapter.ViewType.Text, titleRes, title));
        for (TeamMemberModel member : members) {
            // Each member row stores the group title along with the member.
            memberAdapter.addModel(new TeamMemberAdapter.MeTeamMemberModel(TeamMemberAdapter.ViewType.ItemCheckBox, title, member));
        }
    }
}
