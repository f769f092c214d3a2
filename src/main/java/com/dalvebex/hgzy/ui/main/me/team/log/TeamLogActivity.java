/*
 * Lists a team's practice logs page by page and lets the user open, delete, write or filter them.
 * onCreate reads the team id, team name and leader flag, then builds the title bar and loading
 * layout before giving that layout to the refresh list. requestData sends the current page with
 * the filter fields, and callBack appends the returned logs, choosing Image rows for leaders and
 * Text rows otherwise. Child screens started with request codes 1008, 1009 and 1013 report back
 * through onActivityResult, which either resets the filters and reloads or edits rows in place.
 */
package com.dalvebex.hgzy.ui.main.me.team.log;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.TeamLogModel;
import com.dalvebex.hgzy.network.http.base.TeamLogType;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.network.http.team.getPracticeLog.GetPracticeLogBinding;
import com.dalvebex.hgzy.ui.base.RefreshListViewActivity;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.me.team.create.model.TeamMemberModel;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.TimesUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.views.loading.LoadingLayout;
import com.dalvebex.hgzy.widget.HintDialog;
import com.dalvebex.hgzy.widget.LogTypeDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TeamLogActivity extends RefreshListViewActivity<TeamLogAdapter.MeTeamLogModel> {
	/**
	 * Extra keys shared with the create and filter screens.
	 */
	public static final String LOG_TYPE = "logType";
	public static final String TEAMID   = "teamID";
	private LoadingLayout loadingLayout;
	private TeamLogAdapter logAdapter;
	private boolean isLeader;
	private String teamID;
	private String teamName;
	/**
	 * Set when page 1 is requested and sent unchanged for every later page, so all pages of one
	 * listing share the same time anchor.
	 */
	private String beginTimeStamp = "";
	/**
	 * userIDs and logType are comma-joined lists; for example, ids "a" and "b" become "a,b". An
	 * empty string means that filter is not applied.
	 */
	private String userIDs = "";
	private String logType = "";
	/**
	 * Kept as the filter screen returns them; requestData appends a time of day to each before
	 * sending.
	 */
	private String beginTime = "";
	private String endTime = "";
	/**
	 * Row index of the log opened in the detail screen, used to put the edited log back in the
	 * same place.
	 */
	private int positionId;
	private List<TeamMemberModel> teamMemberModels = new ArrayList<>();
	private ArrayList<String> logTypes =new ArrayList<>();
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_team_log_layout);
		Intent intent = getIntent();
		teamID = intent.getStringExtra(TEAMID);
		teamName = intent.getStringExtra("teamName");
		// If the extra is missing, the user is treated as a non-leader.
		isLeader = intent.getBooleanExtra("isLeader", false);
		initView();
	}
	public void initView(){
		initTitleBar();
		initLoadingLayout();
		onInitView(loadingLayout);
	}
	private void initTitleBar() {
		DefaultTitleBarFragment.Builder builder = new DefaultTitleBarFragment.Builder();
		builder.setTitleRes(R.string.team_log_text)
		.setLeftItemLeftImageRes(R.drawable.icon_back_black)
		.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}).setRightOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Leaders open the filter screen with the current filter so it can show that
				// filter; other users choose a log type to write.
				if(isLeader){
					Intent intent = new Intent();
					intent.putExtra(TEAMID, teamID);
					intent.putExtra("teamMemberModels", (Serializable)teamMemberModels);
					intent.putExtra("logTypes", logTypes);
					intent.putExtra("beginTime", beginTime);
					intent.putExtra("endTime", endTime);
					intent.setClass(TeamLogActivity.this, TeamLogFiltrateActivity.class);
					startActivityForResult(intent, 1008);
				}else{
					showLogTypeDialog();
				}
			}
		});
		if(isLeader){
			builder.setRightItemTextRes(R.string.team_log_select_text);
		}else{
		builder.setRightItemTextRes(R.string.team_log_write_text);
		}
		replaceFragment(R.id.fl_team_log_title,
				DefaultTitleBarFragment.newInstance(builder));
		
	}
	
	private void showLogTypeDialog() {
		LogTypeDialog typeDialog = new LogTypeDialog(this);
		typeDialog.setOnListItemClickListener(new LogTypeDialog.OnListItemClickListener() {
			
			@Override
			public void onItemClick(TeamLogType itemModel) {
				Intent intent = new Intent();
				intent.putExtra(LOG_TYPE, itemModel.getType());
				intent.putExtra(TEAMID, teamID);
				intent.setClass(TeamLogActivity.this, TeamLogCreateActivity.class);
				startActivityForResult(intent, 1009);
			}
		});
		typeDialog.show();
	}
	
	private void initLoadingLayout() {
		// The null check ensures that a second call does not wrap the content view again or
		// re-register its listeners.
		if(loadingLayout==null){
		loadingLayout = LoadingLayout.wrap(findViewById(R.id.ll_team_log_content));
		loadingLayout.setReloadOnClickViewListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				loadingLayout.hideClickView();
				// Retrying and tapping the empty view both start over from page 1.
				setPage(1);
				requestData(true);
			}
		});

		loadingLayout.setEmptyOnClickViewListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				loadingLayout.hideClickView();
				setPage(1);
				requestData(true);
			}
		});

		loadingLayout.showLoading();
		}
	}
	
	@Override
	public void initRefreshView() {
		super.initRefreshView();
		getRefreshListView().getRefreshableView()
		.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TeamLogAdapter.MeTeamLogModel meTeamLogModel = getAdapter().getItem(position);
				Intent intent  = new Intent();
				intent.setClass(TeamLogActivity.this, TeamLogDetailActivity.class);
				intent.putExtra("teamName", teamName);
				intent.putExtra("teamLogModel", meTeamLogModel.getTeamLogModel());
				intent.putExtra("isLeader", isLeader);
				startActivityForResult(intent, 1013);
				// Remembered so the 1013 result can replace this row.
				positionId = position;
			}
		});
		getRefreshListView().getRefreshableView()
		.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					View view, final int position, long id) {
				
				TeamLogAdapter.MeTeamLogModel meTeamLogModel = getAdapter().getItem(position);
				TeamLogModel teamLogModel = meTeamLogModel.getTeamLogModel();
				final String logUUID = teamLogModel.getLogUUID();
				HintDialog hintDialog = new HintDialog(TeamLogActivity.this);
				hintDialog.setOnConfirmListener(new HintDialog.OnConfirmListener() {
					
					@Override
					public void onConfirm() {
						// position is final so the confirm callback can use the index captured
						// when the long press happened.
						delPracticeLog(position,logUUID);
						
					}
					
					@Override
					public void onCancel() {
					
						
					}
				});
				hintDialog.show(R.string.team_log_delete_hint, 0, false);
				// Returning true consumes the long press, so the item click listener does not also
				// fire.
				return true;
			}
			
		});
	
	}
	/**
	 * 删除实习日志
	 */
	private void delPracticeLog(final int position,String logUUID) {
		TeamApiClient.getInstance().delPracticeLog(this, logUUID, new UIListener() {
			@Override
			public void callBack(IModelBinding<?, ?> binding, boolean isSuccess) {
				if(isSuccess){
					DefaultAdapter<TeamLogAdapter.MeTeamLogModel> adapter = getAdapter();
					// On success the row at the captured position is dropped locally without a
					// reload. On failure, the server's message is shown as a toast.
					adapter.removeModel(position);
					adapter.notifyDataSetChanged();
					resetLoadingView();
				}else{
					ToastUtil.show(TeamLogActivity.this, binding.getDisplayData().toString());
				}
				
			}
		});
	}
	@Override
	public DefaultAdapter<TeamLogAdapter.MeTeamLogModel> getAdapter() {
		// Created lazily. callBack and onActivityResult use logAdapter directly, so they depend on
		// this method having run first.
		if(logAdapter==null){
			logAdapter = new TeamLogAdapter(this);
		}
		return logAdapter;
	}

	@Override
	public void requestData(boolean down) {
		if(getPage()==1){
			// The anchor is refreshed only when starting over at page 1.
			beginTimeStamp = TimesUtils.getDateTimeStr(new Date());
		}
		TeamApiClient.getInstance().getPracticeLog(this,
				this.teamID,
				getPage(),
				beginTimeStamp,
				userIDs,
				logType,
				StringUtils.isEmpty(beginTime)?"":beginTime+"00:00:00",
				StringUtils.isEmpty(endTime)?"":endTime+"23:59:59", 
				this);
	}
	@Override
	public void callBack(IModelBinding<?, ?> binding, boolean success) {
		// The base class handles the shared response work before the rows are added here.
		super.callBack(binding, success);
		if (success) {
			GetPracticeLogBinding completeBinding = (GetPracticeLogBinding) binding;
			List<TeamLogModel> list = completeBinding.getDisplayData();
			// Passes 0 when the response has no list.
			resetAdapter(list == null ? 0 : list.size());
			if (list != null) {
				for (TeamLogModel teamLogModel : list) {
					if(isLeader){
					// The row type depends only on the leader flag: leaders get Image rows and
					// everyone else gets Text rows.
					logAdapter.addModel(new TeamLogAdapter.MeTeamLogModel(TeamLogAdapter.ViewType.Image,
							teamLogModel));
					}else{
						logAdapter.addModel(new TeamLogAdapter.MeTeamLogModel(TeamLogAdapter.ViewType.Text,
								teamLogModel));
					}
				}
				logAdapter.notifyDataSetChanged();
			}
			resetLoadingView();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// A newly written log is inserted at the top of the list, so no request to the server is
	// needed.
	if(requestCode == 1009&&resultCode == 1009){
		TeamLogModel teamLogModel = (TeamLogModel) data.getSerializableExtra("teamLogModel");
		if(isLeader){
		logAdapter.addModel(0,new TeamLogAdapter.MeTeamLogModel(TeamLogAdapter.ViewType.Image,
				teamLogModel));
		}else{
			logAdapter.addModel(0,new TeamLogAdapter.MeTeamLogModel(TeamLogAdapter.ViewType.Text,
					teamLogModel));
		}
		logAdapter.notifyDataSetChanged();
		resetLoadingView();
	
	}
	if(requestCode == 1008&&resultCode == 1008){
		// The filter screen returns the whole filter, so each field is replaced and both joined
		// strings are rebuilt from scratch.
		teamMemberModels = (List<TeamMemberModel>) data.getSerializableExtra("teamMemberModels");
		logTypes = (ArrayList<String>) data.getSerializableExtra("logTypes");
		beginTime = data.getStringExtra("beginTime");
		endTime = data.getStringExtra("endTime");
		userIDs = "";
		if(teamMemberModels!=null&&teamMemberModels.size()!=0){
			for (TeamMemberModel teamMemberModel : teamMemberModels) {
				userIDs +=teamMemberModel.getTeamMemberID()+",";
			}
			// Cuts the trailing comma; this only runs for a non-empty list, so an empty selection
			// leaves userIDs as "".
			userIDs = userIDs.substring(0,userIDs.length()-1);
		
		}
		logType = "";
		if(logTypes!=null&&logTypes.size()!=0){
			for (String type : logTypes) {
				logType +=type+",";
			}
			logType = logType.substring(0,logType.length()-1);
		}
		setPage(1);
		// Rows are cleared and page 1 is requested, which also renews beginTimeStamp.
		logAdapter.clearModel();
		requestData(false);
	}
	if(requestCode == 1013&&resultCode == 1013){
		TeamLogModel teamLogModel = (TeamLogModel) data.getSerializableExtra("teamLogModel");
		// The edited log replaces the old row at the same index, keeping its place in the list.
		logAdapter.removeModel(positionId);
		if(isLeader){
			logAdapter.addModel(positionId,new TeamLogAdapter.MeTeamLogModel(TeamLogAdapter.ViewType.Image,
					teamLogModel));
			}else{
				logAdapter.addModel(positionId,new TeamLogAdapter.MeTeamLogModel(TeamLogAdapter.ViewType.Text,
						teamLogModel));
			}
		logAdapter.notifyDataSetChanged();
		resetLoadingView();
	}
	}

}
