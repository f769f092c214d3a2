/*
 * Hands team leadership to another person. The screen lists admins and members, asks for
 * confirmation on a tap, then sends one updateMembers entry that makes the chosen person leader.
 * On success it marks the local team record as admin instead of leader, stores the new leader's
 * name, broadcasts a refresh to the practice screen, and closes both TeamManagerActivity and
 * itself. The members are fetched once in onCreate, so memberModels and the adapter rows share
 * positions.
 */
package com.dalvebex.hgzy.ui.main.me.team.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.AppManager;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.db.team.TeamChatTable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.TeamMembers;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.base.UpdateBroadcastReceiver;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.me.team.create.model.GetTeamMemberListModel;
import com.dalvebex.hgzy.ui.main.me.team.create.model.TeamMemberModel;
import com.dalvebex.hgzy.ui.main.practice.PracticementFragment;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.widget.HintDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 群主变更：列出管理员和成员，确认后把所选的人设为群主（team/updateMembers），然后关闭本页和管理页。
 * 调用方传 teamID 和 title（标题资源）。
 */
public class TeamLeaderChangeActivity extends BaseActivity {
	private String teamID;
	private ArrayAdapter<String> adapter;
	private List<TeamMemberModel> memberModels = new ArrayList<TeamMemberModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_team_manager_admin_layout);
		teamID = getIntent().getStringExtra("teamID");
		// The title falls back to team_leader_text when the caller passes none.
		int titleRes = getIntent().getIntExtra("title", R.string.team_leader_text);
		replaceFragment(R.id.fl_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
				.setLeftItemLeftImageRes(R.drawable.icon_back_black).setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).setTitleRes(titleRes)));
		ListView listLV = (ListView) findViewById(R.id.lv_list);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		listLV.setAdapter(adapter);
		listLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Declared final so the dialog's confirm callback can reach the tapped member;
				// cancel does nothing.
				final TeamMemberModel model = memberModels.get(position);
				HintDialog hintDialog = new HintDialog(TeamLeaderChangeActivity.this);
				hintDialog.setOnConfirmListener(new HintDialog.OnConfirmListener() {
					@Override
					public void onConfirm() {
						changeLeader(model);
					}

					@Override
					public void onCancel() {
					}
				});
				hintDialog.show(R.string.team_leader_text, 0, false);
			}
		});
		TeamApiClient.getInstance().getMembers(this, teamID, new UIListener() {
			@Override
			public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
				if (isSuccess) {
					GetTeamMemberListModel listModel = (GetTeamMemberListModel) modelBinding.getDisplayData();
					// Admins are listed first, then members; the current leader is not in either
					// group. This list is never cleared, because it is loaded only once.
					if (listModel.getTeamAdmins() != null) {
						memberModels.addAll(listModel.getTeamAdmins());
					}
					if (listModel.getTeamMembers() != null) {
						memberModels.addAll(listModel.getTeamMembers());
					}
					for (TeamMemberModel model : memberModels) {
						adapter.add(model.getTeamMemberName());
					}
					adapter.notifyDataSetChanged();
				} else {
					ToastUtil.show(TeamLeaderChangeActivity.this, modelBinding != null ? modelBinding.getDisplayData().toString() : "网络连接异常");
				}
			}
		});
	}

	private void changeLeader(final TeamMemberModel model) {
		List<TeamMembers> teamMembers = new ArrayList<TeamMembers>();
		TeamMembers member = new TeamMembers();
		member.setUserID(model.getTeamMemberID());
		member.setPostionType(String.valueOf(TeamMembers.PositionType.Leader.getValue()));
		teamMembers.add(member);
		TeamApiClient.getInstance().updateMembers(this, teamID, teamMembers, new UIListener() {
			@Override
			public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
				if (isSuccess) {
					// 原群主成为管理员：改本地团队记录，关闭按群主建的管理页，通知实习首页刷新
					TeamChatTable teamChatTable = new TeamChatTable(TeamLeaderChangeActivity.this);
					// The local team record is changed only if one exists for this ID; the server
					// change has already succeeded either way.
					TeamChatModel teamChatModel = teamChatTable.queryById(teamID);
					if (teamChatModel != null) {
						teamChatModel.setLeader(false);
						teamChatModel.setAdmin(true);
						teamChatModel.setTeamLeaderName(model.getTeamMemberName());
						teamChatTable.update(teamChatModel);
					}
					Intent data = new Intent();
					// Asks the practice screen to refresh with the create refresh type.
					data.putExtra(UpdateBroadcastReceiver.KEY_PRACTICE_REFRESH_TYPE, PracticementFragment.PRACTICE_REFRESH_TYPE_CREATE);
					UpdateBroadcastReceiver.sendTeamReceive(TeamLeaderChangeActivity.this, UpdateBroadcastReceiver.UpdateType.Practice, data);
					// Finishes the manager activity through AppManager before finishing this one,
					// so both pages close together.
					AppManager.getAppManager().finishActivity(TeamManagerActivity.class);
					finish();
				} else {
					// When the binding is null, a fixed network error text is shown instead.
					ToastUtil.show(TeamLeaderChangeActivity.this, modelBinding != null ? modelBinding.getDisplayData().toString() : "网络连接异常");
				}
			}
		});
	}
}
