/*
 * Shows the user's teams from TeamApiClient.getByUser in a MeTeamAdapter, inside a LoadingLayout
 * that switches between loading, empty and retry states. Each reload replaces the whole list.
 * Reloads happen on start, on retry or empty-view taps, on a dissolve broadcast, after leaving a
 * team and after returning from request code 100. Tapping a team opens its model's class with the
 * team ID. The exit button asks for confirmation, then sends a member update that marks the
 * current user as Delete. A successful exit also removes the team from the local team chat table
 * and broadcasts a Practice refresh.
 */
package com.dalvebex.hgzy.ui.main.me.team;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.db.team.TeamChatTable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.TeamMembers;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.ui.base.AnimationFragment;
import com.dalvebex.hgzy.ui.base.UpdateBroadcastReceiver;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.practice.PracticementFragment;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.views.loading.LoadingLayout;
import com.dalvebex.hgzy.widget.HintDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队: 创建的、管理的、加入的团队(team/getByUser), 点击进入团队详情, 可退出加入的团队.
 * 团队解散后(MeTeam广播)重新加载
 */
public class MeTeamFragment extends AnimationFragment {

    /**
     * MeTeam广播里"refresh_type"的值: 团队已解散
     */
    public static String REFRESH_TYPE_DISSOLVE = "meTeamDissolve";

    private MeTeamAdapter teamAdapter;
    private LoadingLayout loadingLayout;

    @Override
    public int onCreateLayout() {
        return R.layout.fragment_me_team_layout;
    }

    @Override
    public void onInitView(View v) {
        // The adapter and loading layout are created before getTeamList starts, because its
        // callback writes to teamAdapter and loadingLayout.
        initTitleBar();
        initContentView();
        initLoadingView();
        initUpdateBroadcastReceiver();
        getTeamList();
    }

    @Override
    protected void onLoadData() {
    }

    private void initTitleBar() {
        replaceFragment(R.id.fl_me_team_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
                .setTitleRes(R.string.me_team_text)
                .setLeftItemLeftImageRes(R.drawable.icon_back_black)));
    }

    private void initContentView() {
        ListView listView = (ListView) findViewById(R.id.lv_list);
        teamAdapter = new MeTeamAdapter(getActivity());
        teamAdapter.setOnExitTeamItemListener(new MeTeamAdapter.OnExitTeamItemListener() {
            @Override
            public void onTeamExit(MeTeamAdapter.MeTeamModel model) {
                showExitHintDialog(model);
            }
        });
        listView.setAdapter(teamAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MeTeamAdapter.MeTeamModel model = teamAdapter.getItem(position);
                // 分组标题行没有目标页面
                if (model.getClazz() != null) {
                    Intent intent = new Intent(getActivity(), model.getClazz());
                    intent.putExtra("teamID", model.getTeamID());
                    // Request code 100 is matched in onActivityResult, which reloads the list
                    // whatever the result code.
                    startActivityForResult(intent, 100);
                }
            }
        });
    }

    private void initLoadingView() {
        // The null check stops a second call from wrapping the content view again. showLoading
        // runs only on that first wrap.
        if (loadingLayout == null) {
            loadingLayout = LoadingLayout.wrap(findViewById(R.id.myteam_content_layout));
            loadingLayout.setReloadOnClickViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the retry and empty views hide their click view and fetch again, so an
                    // empty list can be checked again with a tap.
                    loadingLayout.hideClickView();
                    getTeamList();
                }
            });
            loadingLayout.setEmptyOnClickViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingLayout.hideClickView();
                    getTeamList();
                }
            });
            loadingLayout.showLoading();
        }
    }

    /**
     * 团队被解散(TeamManagerActivity)后重新加载
     */
    private void initUpdateBroadcastReceiver() {
        UpdateBroadcastReceiver.getIntance().registerReceive(getActivity(), UpdateBroadcastReceiver.meTeamAction);
        UpdateBroadcastReceiver.getIntance().setOnRefreshTeamUpdateListener(new UpdateBroadcastReceiver.OnRefreshTeamUpdateListener() {
            @Override
            public void callBack(Intent data) {
                // Other refresh types on the same action are ignored. isAdded stops reloads for a
                // fragment that is no longer attached.
                if (REFRESH_TYPE_DISSOLVE.equals(data.getStringExtra("refresh_type")) && isAdded()) {
                    getTeamList();
                }
            }
        });
    }

    /**
     * 获取我的团队(同时重写本地团队表)
     */
    private void getTeamList() {
        TeamApiClient.getInstance().getByUser(getActivity(), "", new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                // The reply can arrive after the fragment has left its activity. Returning then
                // avoids using views or a null context.
                if (getActivity() == null) {
                    return;
                }
                if (isSuccess) {
                    @SuppressWarnings("unchecked")
                    List<MeTeamAdapter.MeTeamModel> models = (List<MeTeamAdapter.MeTeamModel>) modelBinding.getDisplayData();
                    teamAdapter.clearModel();
                    teamAdapter.addModels(models);
                    teamAdapter.notifyDataSetChanged();
                    // An empty result shows the empty view. Otherwise the loading overlay is
                    // removed.
                    if (teamAdapter.getCount() == 0) {
                        loadingLayout.showEmptyView();
                    } else {
                        loadingLayout.hideLoading();
                    }
                } else {
                    ToastUtil.show(getActivity(), modelBinding.getDisplayData().toString());
                    // The adapter is not cleared on failure, so it still holds its previous rows.
                    loadingLayout.showClickView();
                }
            }
        });
    }

    private void showExitHintDialog(final MeTeamAdapter.MeTeamModel model) {
        HintDialog hintDialog = new HintDialog(getActivity());
        hintDialog.setOnConfirmListener(new HintDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                exitTeam(model);
            }

            @Override
            public void onCancel() {
            }
        });
        hintDialog.show(R.string.team_exit_hint_text, 0, false);
    }

    /**
     * 退出团队: 以自己为对象发送Delete, 成功后移除该行和本地团队, 通知实习管理页刷新
     */
    private void exitTeam(final MeTeamAdapter.MeTeamModel model) {
        // The request lists one member only, the current user, with the Delete position type
        // converted to its string value.
        List<TeamMembers> teamMemberList = new ArrayList<TeamMembers>();
        TeamMembers teamMembers = new TeamMembers();
        teamMembers.setUserID(UserConfig.getInstance(getActivity()).getUserID());
        teamMembers.setPostionType(String.valueOf(TeamMembers.PositionType.Delete.getValue()));
        teamMemberList.add(teamMembers);
        TeamApiClient.getInstance().updateMembers(getActivity(), model.getTeamID(), teamMemberList, new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                if (getActivity() == null) {
                    return;
                }
                if (isSuccess) {
                    TeamChatTable teamChatTable = new TeamChatTable(getActivity());
                    // The local row is deleted only if it exists, so a team that was never cached
                    // causes no error.
                    TeamChatModel teamChatModel = teamChatTable.queryById(model.getTeamID());
                    if (teamChatModel != null) {
                        teamChatTable.delete(teamChatModel);
                    }
                    Intent practiceData = new Intent();
                    practiceData.putExtra(UpdateBroadcastReceiver.KEY_PRACTICE_REFRESH_TYPE, PracticementFragment.PRACTICE_REFRESH_TYPE_EXIT);
                    UpdateBroadcastReceiver.sendTeamReceive(getActivity(), UpdateBroadcastReceiver.UpdateType.Practice, practiceData);
                    // 重新加载, 空的分组标题一并去掉
                    getTeamList();
                } else {
                    // On failure the team row stays and the list is not reloaded.
                    ToastUtil.show(getActivity(), modelBinding.getDisplayData().toString());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 团队详情里管理过(100)或退出、解散后回来, 重新加载
        if (requestCode == 100) {
            getTeamList();
        }
    }
}
