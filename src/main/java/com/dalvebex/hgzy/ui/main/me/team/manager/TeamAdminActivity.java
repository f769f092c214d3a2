/*
 * Lists a team's admins and ordinary members and switches a person between admin and member when
 * their row is tapped. onCreate sets up the title and the list. getMembers fills memberModels and
 * the ArrayAdapter in the same order, and a tap sends one position change through updatePosition.
 * After a successful update the whole list is reloaded, so the labels show the server's state.
 */
package com.dalvebex.hgzy.ui.main.me.team.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.TeamMembers;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.me.team.create.model.GetTeamMemberListModel;
import com.dalvebex.hgzy.ui.main.me.team.create.model.TeamMemberModel;
import com.dalvebex.hgzy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员设置：列出管理员和普通成员，点一行在管理员/成员之间切换（team/updateMembers）。
 * 调用方传 teamID 和 title（标题资源）。
 */
public class TeamAdminActivity extends BaseActivity {
	private String teamID;
	private ListView listLV;
	private ArrayAdapter<String> adapter;
	/** 与列表行一一对应 */
	private List<TeamMemberModel> memberModels = new ArrayList<TeamMemberModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_team_manager_admin_layout);
		teamID = getIntent().getStringExtra("teamID");
		// The title falls back to team_admin_text when the caller passes none.
		int titleRes = getIntent().getIntExtra("title", R.string.team_admin_text);
		replaceFragment(R.id.fl_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
				.setLeftItemLeftImageRes(R.drawable.icon_back_black).setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).setTitleRes(titleRes)));
		listLV = (ListView) findViewById(R.id.lv_list);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		listLV.setAdapter(adapter);
		listLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position indexes memberModels directly, which works because getMembers
				// fills both lists together in the same order.
				TeamMemberModel model = memberModels.get(position);
				// An admin becomes a member, and anyone else becomes an admin.
				TeamMembers.PositionType positionType = model.getTeamMemberType() == TeamMembers.PositionType.Admin
						? TeamMembers.PositionType.Member : TeamMembers.PositionType.Admin;
				updatePosition(model, positionType);
			}
		});
		getMembers();
	}

	private void getMembers() {
		TeamApiClient.getInstance().getMembers(this, teamID, new UIListener() {
			@Override
			public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
				if (isSuccess) {
					GetTeamMemberListModel listModel = (GetTeamMemberListModel) modelBinding.getDisplayData();
					// Both lists are cleared together before refilling, so positions stay aligned
					// after every reload.
					memberModels.clear();
					adapter.clear();
					if (listModel.getTeamAdmins() != null) {
						for (TeamMemberModel model : listModel.getTeamAdmins()) {
							memberModels.add(model);
							// Admin rows get the admin label in parentheses after the name, while
							// ordinary rows show just the name. The team leader is never added.
							adapter.add(model.getTeamMemberName() + "  (" + getString(R.string.team_position_admin_text) + ")");
						}
					}
					if (listModel.getTeamMembers() != null) {
						for (TeamMemberModel model : listModel.getTeamMembers()) {
							memberModels.add(model);
							adapter.add(model.getTeamMemberName());
						}
					}
					adapter.notifyDataSetChanged();
				} else {
					// When the binding is null, a fixed network error text is shown instead.
					ToastUtil.show(TeamAdminActivity.this, modelBinding != null ? modelBinding.getDisplayData().toString() : "网络连接异常");
				}
			}
		});
	}

	private void updatePosition(TeamMemberModel model, TeamMembers.PositionType positionType) {
		// The request carries a single entry: the member's ID and the new position code as a
		// string.
		List<TeamMembers> teamMembers = new ArrayList<TeamMembers>();
		TeamMembers member = new TeamMembers();
		member.setUserID(model.getTeamMemberID());
		member.setPostionType(String.valueOf(positionType.getValue()));
		teamMembers.add(member);
		TeamApiClient.getInstance().updateMembers(this, teamID, teamMembers, new UIListener() {
			@Override
			public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
				if (isSuccess) {
					// The list is reloaded from the server instead of editing the row in place.
					getMembers();
				} else {
					ToastUtil.show(TeamAdminActivity.this, modelBinding != null ? modelBinding.getDisplayData().toString() : "网络连接异常");
				}
			}
		});
	}
}
