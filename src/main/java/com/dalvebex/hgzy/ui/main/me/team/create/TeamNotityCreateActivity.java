/*
 * Collects a notice title and body and lets the user choose recipient teams from every team stored
 * in the local TeamChatTable, with the team passed as "teamID" checked at the start.
 * isCurrentTeamSelect tracks whether that team is still checked and changes with grid taps and the
 * select-all box. On submit, saveNotices builds a comma-separated team ID string, checks the
 * inputs and posts the notice through TeamApiClient. On success it stores the returned notice
 * locally and finishes. The notice is handed back with result 1012 only when the current team was
 * selected.
 */
package com.dalvebex.hgzy.ui.main.me.team.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.db.team.TeamChatTable;
import com.dalvebex.hgzy.db.team.TeamNotifyModel;
import com.dalvebex.hgzy.db.team.TeamNotifyTable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.base.ProgressDialogFragment.ProgressDialog;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamNotifyCreateAdapter;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamNotifyCreateAdapter.TeamNotifyCreateModel;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.ToastUtil;

import java.util.List;

public class TeamNotityCreateActivity extends BaseActivity {
	private EditText notity_title_et;
	private EditText notity_content_et;
	private Button notity_submit_btn;
	private ProgressDialog progressDialog;
	private String teamID;
	private TeamNotifyCreateAdapter teamNotifyCheckAdapter;
	private CheckBox cb_checked_all;
	private TeamChatTable teamChatTable;
	private List<TeamChatModel> teamList;
	private GridView gv_teams_checked_container;
	/**
	 * Starts true to match the current team being pre-checked in setGroupSend.
	 */
	private boolean isCurrentTeamSelect = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_team_notity_create_layout);
		
		// initContentView must come before setGroupSend, because it sets teamID and the grid view
		// that setGroupSend reads.
		initTitleBar();
		initContentView();
		setGroupSend();
		initSubmitListener();
	}
	
	/**
	 * 頭部
	 */
	private void initTitleBar() {
		replaceFragment(R.id.fl_me_team_notity_create_title, 
				DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
				.setLeftItemLeftImageRes(R.drawable.icon_back_black)
				.setLeftOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// For this request the list screen acts only on result 1012, so 1010
						// leaves its list unchanged.
						setResult(1010);
						finish();
					}
				})
				.setTitleRes(R.string.team_notity_create_text)));
	}
	
	private void initContentView() {
		this.notity_title_et = (EditText) findViewById(R.id.notity_title_et);
		this.notity_content_et = (EditText) findViewById(R.id.notity_content_et);
		this.notity_submit_btn = (Button) findViewById(R.id.notity_submit_btn);
		this.cb_checked_all = (CheckBox) findViewById(R.id.cb_checked_all);
		this.gv_teams_checked_container = (GridView) findViewById(R.id.gv_teams_checked_container);
		this.teamID = this.getIntent().getStringExtra("teamID");
		initCheckAllListener();
	}
	
	/**
	 * 设置群发
	 */
	private void setGroupSend() {
		teamChatTable = new TeamChatTable(this);
		teamNotifyCheckAdapter = new TeamNotifyCreateAdapter(this);
		// One grid entry for each locally stored team; only the entry whose ID equals teamID
		// starts checked.
		teamList = teamChatTable.queryByAllTeam();
		for (TeamChatModel teamChatModel : teamList) {
			if (teamID.equals(teamChatModel.getTeamID())) {
				teamNotifyCheckAdapter.addModel(
						new TeamNotifyCreateModel(true, teamChatModel));
			}else {
				teamNotifyCheckAdapter.addModel(
						new TeamNotifyCreateModel(false, teamChatModel));
			}
		}
		this.gv_teams_checked_container.setAdapter(teamNotifyCheckAdapter);
		this.gv_teams_checked_container.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				TeamNotifyCreateModel teamNotifyCreateModel = teamNotifyCheckAdapter.
						getItem(position);
				// A tap flips the entry; for the current team, isCurrentTeamSelect follows the new
				// state. Unchecking any entry also clears the select-all box, but checking every
				// entry by hand does not tick it.
				teamNotifyCreateModel.setChecked(!teamNotifyCreateModel.isChecked());
				if (teamNotifyCreateModel.getTeamChatModel().getTeamID().equals(teamID)) {
					if (teamNotifyCreateModel.isChecked()) {
						isCurrentTeamSelect = true;
					}else {
						isCurrentTeamSelect = false;
					}
				}
				teamNotifyCheckAdapter.notifyDataSetChanged();
				if (!teamNotifyCreateModel.isChecked()) {
					cb_checked_all.setChecked(false);
				}
			}
		});
	}
	
	/**
	 * 全选
	 */
	private void initCheckAllListener() {
		cb_checked_all.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the box after its click has toggled it, then rebuilds every entry as
				// checked or unchecked. With an empty teamList the entries and isCurrentTeamSelect
				// stay as they were.
				if (cb_checked_all.isChecked()) {
					if (teamList != null && teamList.size() > 0) {
						teamNotifyCheckAdapter.clearModel();
						for (TeamChatModel teamChatModel : teamList) {
							teamNotifyCheckAdapter.addModel(new TeamNotifyCreateModel(true, teamChatModel));
							teamNotifyCheckAdapter.notifyDataSetChanged();
							isCurrentTeamSelect = true;
						}
					}
				}else {
					if (teamList != null && teamList.size() > 0) {
						teamNotifyCheckAdapter.clearModel();
						for (TeamChatModel teamChatModel : teamList) {
							teamNotifyCheckAdapter.addModel(new TeamNotifyCreateModel(false, teamChatModel));
							teamNotifyCheckAdapter.notifyDataSetChanged();
							isCurrentTeamSelect = false;
						}
					}
				}
			}
		});
	}
	
	/**
	 * 点击创建公告
	 */
	private void initSubmitListener() {
		this.notity_submit_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveNotices();
			}
		});
	}
	
	/**
	 * 保存公告
	 */
	private void saveNotices() {
		// Each checked team except the current one is appended with a trailing comma, and
		// isSelected records whether any entry is checked.
		String teamUUIDs = "";
		boolean isSelected = false;
		List<TeamNotifyCreateModel> teamNotifyCreateModels = 
			this.teamNotifyCheckAdapter.getModels();
		for (TeamNotifyCreateModel teamNotifyCreateModel : teamNotifyCreateModels) {
			if (teamNotifyCreateModel.isChecked()) {
				isSelected = true;
				if (!teamID.equals(teamNotifyCreateModel.getTeamChatModel().getTeamID())) {
					teamUUIDs += teamNotifyCreateModel.getTeamChatModel().getTeamID()+",";
				}
			}
		}
		// Example: checked teams A, B and current T give "A,B," and then "A,B,T". With T
		// unchecked, the trailing comma is cut, giving "A,B".
		if (isCurrentTeamSelect) {
			teamUUIDs += teamID;
		}else {
			if (!"".equals(teamUUIDs)) {
				teamUUIDs = teamUUIDs.substring(0, teamUUIDs.length()-1);
			}
		}
		String notityTitle = this.notity_title_et.getText().toString();
		String notityContent = this.notity_content_et.getText().toString();
		// Only the first failing check is reported, in this order: title, content, team selection.
		if (StringUtils.isEmpty(notityTitle)) {
			ToastUtil.show(this, "请输入标题");
		}else if (StringUtils.isEmpty(notityContent)) {
			ToastUtil.show(this, "请输入内容");
		}else if (!isSelected) {
			ToastUtil.show(this, "请选择您要群发的团队");
		}else {
			if (this.progressDialog == null) {
				this.progressDialog = new ProgressDialog(this);
				this.progressDialog.setTextRes(R.string.please_wait_text);
			}
			this.progressDialog.show();
			// The stored user ID and user name are sent as the sender and publisher.
			String userUUID = UserConfig.getInstance(this).getUserID();
			String publisher = UserConfig.getInstance(this).getUserName();
			TeamApiClient.getInstance().saveGroupNotice(this, userUUID, 
					teamUUIDs, notityTitle, notityContent, publisher,
					new UIListener() {
						@Override
						public void callBack(IModelBinding<?, ?> modelBinding,
								boolean isSuccess) {
							progressDialog.dismiss();
							if (isSuccess) {
								TeamNotifyModel teamNotifyModel = (TeamNotifyModel) modelBinding.getDisplayData();
								// The returned notice is marked unread ("0") before it is stored
								// and handed back.
								teamNotifyModel.setIsRead("0");
								Intent intent = new Intent();
								intent.putExtra("teamNotifyModel", teamNotifyModel);
								TeamNotifyTable teamNotifyTable = new TeamNotifyTable(TeamNotityCreateActivity.this);
								teamNotifyTable.insert(teamNotifyModel);
								// Without result 1012 the list screen does not add the notice,
								// although it was still inserted into the local table.
								if (isCurrentTeamSelect) {
									setResult(1012, intent);
								}
								TeamNotityCreateActivity.this.finish();
							}else {
								// On failure the screen stays open with its inputs, so the user
								// can retry.
								ToastUtil.show(TeamNotityCreateActivity.this, "创建公告失败");
							}
						}
					});
		}
	}
}
