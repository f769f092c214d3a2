/*
 * Shows a team's members grouped by role, lets the leader or an admin remove members, lets any
 * member open the add-member screen, and lets anyone but the leader leave the team. onCreate
 * builds the title bar and loading wrapper, then onLoadData reads the team ID, requests the
 * members and wires up the list and exit button. The member callback fills the adapter and works
 * out the current user's role flags; only after that does resetTitleRightImage build the popup
 * menu and set the exit button's visibility. Removing a member and leaving the team both call
 * updateMembers with a Delete position, and a successful removal makes closing the screen return
 * result code 1002.
 */
package com.dalvebex.hgzy.ui.main.me.team.create;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.AppManager;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.db.team.TeamChatTable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.TeamMembers;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.base.ProgressDialogFragment;
import com.dalvebex.hgzy.ui.base.UpdateBroadcastReceiver;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.find.master.FindMasterDetailActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamMemberAdapter;
import com.dalvebex.hgzy.ui.main.me.team.create.model.GetTeamMemberListModel;
import com.dalvebex.hgzy.ui.main.me.team.create.model.TeamMemberModel;
import com.dalvebex.hgzy.ui.main.practice.PracticementFragment;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.utils.Tools;
import com.dalvebex.hgzy.views.loading.LoadingLayout;
import com.dalvebex.hgzy.views.pinnedheaderview.PinnedHeaderListView;
import com.dalvebex.hgzy.widget.HintDialog;
import com.dalvebex.hgzy.widget.RightListPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberActivity extends BaseActivity {
    private DefaultTitleBarFragment defaultTitleBarFragment;
    private TeamMemberAdapter teamMemberAdapter;
    private LoadingLayout loadingLayout;
    private RightListPopupWindow popupWindow;
    /**
     * Menu entries for the title bar popup, rebuilt by initPopWindow; the popup's click handler
     * maps a clicked position back to an entry through this field.
     */
    private ArrayList<RightListPopupWindow.RightListModel> models;

    /**
     * Role flags of the current user, written only in the member callback; at most one of isLeader
     * and isAdmin is set there, and isMember is set whenever either is.
     */
    private boolean isLeader;
    private boolean isAdmin;
    private boolean isMember;

    private String teamID;
    private Button exit_team_btn;
    private ProgressDialogFragment dialogFragment;
    private TeamChatTable teamChatTable;
    /**
     * Set once a member removal succeeds, so that both back paths report result code 1002 to the
     * caller.
     */
    private boolean isChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateLayout());
        onInitView();
        // Both init steps must run first: the member callback writes to defaultTitleBarFragment
        // and loadingLayout.
        onLoadData();
    }

    private void onLoadData() {
        teamChatTable = new TeamChatTable(this);
        // teamID has to be read before getMembers, which sends it in the request and later reuses
        // it for add, remove and exit.
        teamID = getIntent().getStringExtra("teamID");
        // The member callback uses teamMemberAdapter and exit_team_btn, which initContentView
        // assigns right after this request is issued.
        getMembers();
        initContentView();
        // isMember is only changed inside the member callback, so this hides the menu icon until a
        // response shows the user belongs to the team.
        if (!isMember) {
            defaultTitleBarFragment.resetRightItemLeftImage(R.drawable.photo_transparent);
        }
    }

    private int onCreateLayout() {
        return R.layout.activity_me_team_member_layout;
    }

    private void onInitView() {
        initTitleBar();
        initLoadingView();
    }

    private void initTitleBar() {
        DefaultTitleBarFragment.Builder builder = new DefaultTitleBarFragment.Builder()
                .setTitleRes(R.string.team_member_title_text)
                .setLeftItemLeftImageRes(R.drawable.icon_back_black)
                .setRightItemLeftImageRes(R.drawable.photo_transparent)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same exit path as the hardware back key in onKeyDown: report 1002 only
                        // if a member was removed, then close.
                        if (isChange){
                            setResult(1002);
                        }
                        finish();
                    }
                })
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a non-member the icon is transparent and the tap is ignored.
                        if (isMember) {
                            showPopupWindow(v);
                        }
                    }
                });

        defaultTitleBarFragment = DefaultTitleBarFragment.newInstance(builder);
        replaceFragment(R.id.fl_me_team_member_title, defaultTitleBarFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandle;
        // Back is consumed here rather than passed to super, so the result code is set before
        // finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isHandle = false;
            if (isChange){
                setResult(1002);
            }
            finish();
        } else {
            isHandle = super.onKeyDown(keyCode, event);
        }
        return isHandle;
    }

    private void initLoadingView() {
        // The guard keeps the wrapper from being built twice around the same view.
        if (loadingLayout == null) {
            loadingLayout = LoadingLayout.wrap(findViewById(R.id.ll_me_team_member));
            loadingLayout.setReloadOnClickViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadingLayout.hideClickView();
                    // A retry is offered only after a failed load (showClickView), and a failure
                    // adds no rows, so the adapter is still empty when this reloads.
                    getMembers();
                }
            });
            loadingLayout.showLoading();
        }
    }

    private void initContentView() {

        exit_team_btn = (Button) findViewById(R.id.exit_team_btn);
        exit_team_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitHintDialog();
            }
        });

        PinnedHeaderListView headerListView = (PinnedHeaderListView) findViewById(R.id.lv_me_team_member);
        teamMemberAdapter = new TeamMemberAdapter(this);
        teamMemberAdapter.setOnDeleteTeamMemberItemListener(new TeamMemberAdapter.OnDeleteTeamMemberItemListener() {
            @Override
            public void onTeamMemberDelete(TeamMemberAdapter.MeTeamMemberModel teamMemberModel) {
                showHintDialog(teamMemberModel);
            }
        });
        headerListView.setAdapter(teamMemberAdapter);

        headerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows with no member model, such as the section headers added in getMembers, open
                // nothing; member rows open that user's detail page.
                TeamMemberModel teamMemberModel = teamMemberAdapter.getItem(position).getTeamMemberModel();
                if (teamMemberModel != null) {
                    Intent intent = new Intent();
                    intent.setClass(TeamMemberActivity.this, FindMasterDetailActivity.class);
                    intent.putExtra(FindMasterDetailActivity.KEY_USER_ID, teamMemberModel.getTeamMemberID());
                    startActivity(intent);
                }
            }
        });
    }

    private void initPopWindow() {
        // Entries by role: any member gets "add"; the leader or an admin also gets "remove"; a
        // non-member gets an empty list.
        models = new ArrayList<RightListPopupWindow.RightListModel>();
        if (isMember) {
            models.add(new RightListPopupWindow.RightListModel(R.string.team_member_add, RightListPopupWindow.RightListType.Team_Apply_Friend.getImageRes()));
            if (isLeader || isAdmin) {
                models.add(new RightListPopupWindow.RightListModel(R.string.team_member_remove, RightListPopupWindow.RightListType.Team_Delete_Friend.getImageRes()));
            }
        }
        // The popup is built once with the list passed at that time; later calls only reassign
        // models, which the click handler reads.
        if (popupWindow == null) {
            // The width is 140 dp, converted to pixels for the current screen density.
            int popWidth = Tools.dip2px(this, 140);
            popupWindow = new RightListPopupWindow(TeamMemberActivity.this, popWidth, models, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    popupWindow.dismiss();
                    RightListPopupWindow.RightListModel rightListModel = models.get(position);
                    if (rightListModel.getTitleRes() == R.string.team_member_add) {
                        Intent intent = new Intent();
                        intent.putExtra("teamID", teamID);
                        intent.setClass(TeamMemberActivity.this, TeamFriendActivity.class);
                        startActivity(intent);
                    } else if (rightListModel.getTitleRes() == R.string.team_member_remove) {
                        // Turns on delete mode: each row this user may remove is flagged so the
                        // adapter shows its delete control.
                        List<TeamMemberAdapter.MeTeamMemberModel> teamMemberModels = teamMemberAdapter.getModels();
                        for (TeamMemberAdapter.MeTeamMemberModel memberModel : teamMemberModels) {
                            TeamMemberModel teamMemberModel = memberModel.getTeamMemberModel();
                            if (teamMemberModel != null) {
                                TeamMembers.PositionType teamMemberType = teamMemberModel.getTeamMemberType();
                                // The leader may remove anyone except the leader, so both admins
                                // and normal members are flagged.
                                if (isLeader && teamMemberType != TeamMembers.PositionType.Leader) {
                                    memberModel.setShowDelete(true);
                                }
                                // An admin may remove only normal members. Example: an admin
                                // viewing a leader, two admins and three normals flags exactly the
                                // three normals.
                                if (isAdmin && teamMemberType != TeamMembers.PositionType.Admin && teamMemberType != TeamMembers.PositionType.Leader) {
                                    memberModel.setShowDelete(true);
                                }
                            }
                        }
                        teamMemberAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

    }

    private void showPopupWindow(View v) {
        // Before the first successful load there is no popup yet, so the tap does nothing.
        if (popupWindow != null) {
            DisplayMetrics dm = Tools.getWindowSize(this);
            // Gravity -1 shows the popup as a drop-down below the anchor, with an x offset of the
            // full screen width and a y offset of half the anchor's measured height.
            int gravity = -1;
            int xOffset = dm.widthPixels;
            int yOffset = v.getMeasuredHeight() / 2;
            popupWindow.show(v, gravity, xOffset, yOffset);
        }
    }

    private void getMembers() {
        // On success the flat adapter list is built in order: a section header, the leader row,
        // every admin row, then (only if there are normals) a second header and each normal row.
        TeamApiClient.getInstance().getMembers(this, teamID, new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                if (isSuccess) {
                    String userID = UserConfig.getInstance(TeamMemberActivity.this).getUserID();
                    GetTeamMemberListModel teamMembers = (GetTeamMemberListModel) modelBinding.getDisplayData();
                    // The leader is dereferenced without a null check, so a successful response
                    // must always contain one.
                    TeamMemberModel teamLeader = teamMembers.getTeamLeader();

                    //团长
                    teamMemberAdapter.addModel(new TeamMemberAdapter.MeTeamMemberModel(TeamMemberAdapter.ViewType.Text, R.string.team_position_member_text, getResources().getString(R.string.team_position_member_text)));
                    teamMemberAdapter.addModel(new TeamMemberAdapter.MeTeamMemberModel(TeamMemberAdapter.ViewType.Item, getResources().getString(R.string.team_position_member_text), teamLeader));
                    // Role checks run leader, then admins, then normals, and each match overwrites
                    // all three flags, so the last list holding the user's ID decides the role. If
                    // no row matches, the flags keep their earlier values.
                    if (teamLeader.getTeamMemberID().equals(userID)) {
                        isLeader = true;
                        isAdmin = false;
                        isMember = true;
                    }

                    //管理员
                    List<TeamMemberModel> teamAdmins = teamMembers.getTeamAdmins();
                    if (teamAdmins != null && teamAdmins.size() != 0) {
                        for (int i = 0; i < teamAdmins.size(); i++) {
                            TeamMemberModel teamAdmin = teamAdmins.get(i);
                            teamMemberAdapter.addModel(new TeamMemberAdapter.MeTeamMemberModel(TeamMemberAdapter.ViewType.Item,getResources().getString(R.string.team_position_member_text), teamAdmin));
                            if (teamAdmin.getTeamMemberID().equals(userID)) {
                                isLeader = false;
                                isAdmin = true;
                                isMember = true;
                            }
                        }
                    }

                    //普通成员
                    List<TeamMemberModel> teamNormals = teamMembers.getTeamMembers();
                    if (teamNormals != null && teamNormals.size() != 0) {
                        teamMemberAdapter.addModel(new TeamMemberAdapter.MeTeamMemberModel(TeamMemberAdapter.ViewType.Text, R.string.team_position_normal_text,getResources().getString(R.string.team_position_normal_text)));
                        for (int i = 0; i < teamNormals.size(); i++) {
                            TeamMemberModel teamNormal = teamNormals.get(i);
                            teamMemberAdapter.addModel(new TeamMemberAdapter.MeTeamMemberModel(TeamMemberAdapter.ViewType.Item, getResources().getString(R.string.team_position_normal_text), teamNormal));
                            if (teamNormal.getTeamMemberID().equals(userID)) {
                                isLeader = false;
                                isAdmin = false;
                                isMember = true;
                            }
                        }
                    }

                    teamMemberAdapter.notifyDataSetChanged();
                    // Must come after the flags are set: the menu entries and the exit button
                    // depend on them.
                    resetTitleRightImage();
                    // The empty view is shown only when the adapter reports no rows; otherwise the
                    // loading overlay is removed to reveal the list.
                    if (teamMemberAdapter.getCount()==0){
                        loadingLayout.showEmptyView();
                    }else {
                        loadingLayout.hideLoading();
                    }

                } else {
                    // On failure the display data is shown as text, and the click view lets the
                    // user retry through the reload listener.
                    ToastUtil.show(TeamMemberActivity.this, modelBinding.getDisplayData().toString());
                    loadingLayout.showClickView();
                }
            }
        });
    }

    private void resetTitleRightImage() {
        if (!isMember) {

            defaultTitleBarFragment.resetRightItemLeftImage(R.drawable.photo_transparent);
        } else {
            defaultTitleBarFragment.resetRightItemLeftImage(R.drawable.icon_right_list);
        }
        // Built here rather than in onCreate so the menu reflects the role that was just worked
        // out.
        initPopWindow();
        // The leader cannot leave, so the button is hidden only for the leader; non-members and
        // other roles still see it.
        if (!isLeader) {
            exit_team_btn.setVisibility(View.VISIBLE);
        } else {
            exit_team_btn.setVisibility(View.GONE);
        }
    }

    //显示删除群友提示框
    private void showHintDialog(final TeamMemberAdapter.MeTeamMemberModel teamMemberModel) {
        final HintDialog hintDialog = new HintDialog(this);
        hintDialog.setOnConfirmListener(new HintDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                deleteTeamFriend(teamMemberModel);
            }

            @Override
            public void onCancel() {
                // Cancelling clears every delete marker without removing anything, which ends
                // delete mode.
                refreshTeamDeleteState(teamMemberModel, false);
            }
        });
        hintDialog.show(R.string.team_delete_team_friend_hint_text, 0, false);
    }

    //删除群友
    private void deleteTeamFriend(final TeamMemberAdapter.MeTeamMemberModel teamMemberModel) {
        // One progress dialog is created lazily and shared by removal and exit.
        if (dialogFragment == null) {
            dialogFragment = new ProgressDialogFragment();
        }
        dialogFragment.show(getSupportFragmentManager(), R.string.team_delete_friend);

        List<TeamMembers> teamMemberList = new ArrayList<TeamMembers>();
        TeamMembers removedMember = new TeamMembers();
        removedMember.setUserID(teamMemberModel.getTeamMemberModel().getTeamMemberID());
        // Removal is sent as a one-entry member update whose position type is Delete, given as the
        // string form of its numeric value.
        removedMember.setPostionType(String.valueOf(TeamMembers.PositionType.Delete.getValue()));
        teamMemberList.add(removedMember);

        TeamApiClient.getInstance().updateMembers(this, teamID, teamMemberList, new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                // The dialog is dismissed before checking the outcome so it closes on both success
                // and failure.
                dialogFragment.dismiss();
                if (isSuccess) {
                    isChange = true;
                    // isChange is set only on success, so a failed request leaves the result code
                    // unchanged.
                    refreshTeamDeleteState(teamMemberModel, true);
                } else {
                    ToastUtil.show(TeamMemberActivity.this, modelBinding.getDisplayData().toString());
                    // After a failure the row stays, but the delete markers are still cleared.
                    refreshTeamDeleteState(teamMemberModel, false);
                }

            }
        });
    }

    //刷新群成员删除状态
    private void refreshTeamDeleteState(TeamMemberAdapter.MeTeamMemberModel teamMemberModel, Boolean isDelete) {
        if (isDelete) {
            // The row is removed first so that the trailing-header check below sees the list after
            // the removal.
            teamMemberAdapter.removeModel(teamMemberModel);
        }
        List<TeamMemberAdapter.MeTeamMemberModel> models = teamMemberAdapter.getModels();
        for (int i = 0; i < models.size(); i++) {
            TeamMemberAdapter.MeTeamMemberModel model = models.get(i);
            if (isDelete) {
                // Only the final row is checked: a header left last has lost its whole section.
                // Example: header, leader, normals header, member A; removing A leaves the normals
                // header last, so it is removed too. The removal makes i equal the new size, which
                // ends the loop.
                if (i == models.size() - 1) {
                    if (model.getViewType() == TeamMemberAdapter.ViewType.Text) {
                        teamMemberAdapter.removeModel(model);
                    }
                }
            }
            // Every row loses its delete marker, whether or not something was removed, so delete
            // mode always ends here.
            model.setShowDelete(false);
        }
        teamMemberAdapter.notifyDataSetChanged();
    }

    //显示退出团队的提示框
    private void showExitHintDialog() {
        final HintDialog hintDialog = new HintDialog(this);
        hintDialog.setOnConfirmListener(new HintDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                exitTeam();
            }

            @Override
            public void onCancel() {
            }
        });
        hintDialog.show(R.string.team_exit_hint_text, 0, false);
    }

    //退出团队
    private void exitTeam() {
        if (dialogFragment == null) {
            dialogFragment = new ProgressDialogFragment();
        }
        dialogFragment.show(getSupportFragmentManager(), R.string.team_exit_text);

        List<TeamMembers> teamMemberList = new ArrayList<>();
        TeamMembers teamMembers = new TeamMembers();
        // Leaving uses the same update call as removing someone else, but with the current user's
        // own ID and the Delete position.
        teamMembers.setUserID(UserConfig.getInstance(this).getUserID());
        teamMembers.setPostionType(String.valueOf(TeamMembers.PositionType.Delete.getValue()));
        teamMemberList.add(teamMembers);
        TeamApiClient.getInstance().updateMembers(this, teamID, teamMemberList, new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                dialogFragment.dismiss();
                if (isSuccess) {
                    TeamChatModel teamChatModel = teamChatTable.queryById(teamID);
                    // The local chat is deleted when there is one; the practice screen is told to
                    // refresh, and this screen and the team create screen close either way.
                    if (teamChatModel != null) {
                        teamChatTable.delete(teamChatModel);
                    }
                    Intent practiceData = new Intent();
                    practiceData.putExtra(UpdateBroadcastReceiver.KEY_PRACTICE_REFRESH_TYPE, PracticementFragment.PRACTICE_REFRESH_TYPE_EXIT);
                    UpdateBroadcastReceiver.sendTeamReceive(TeamMemberActivity.this, UpdateBroadcastReceiver.UpdateType.Practice, practiceData);

                    // Closing the team create screen through AppManager, as well as this one,
                    // keeps the user from returning to a team they have left.
                    AppManager.getAppManager().finishActivity(MeTeamCreateActivity.class);
                    finish();

                } else {
                    // A fixed message is shown here, unlike the removal path, which shows the
                    // server's display data; the screen stays open so the user can try again.
                    ToastUtil.show(TeamMemberActivity.this, "退出团队失败");
                }
            }
        });
    }
}
