/*
 * Shows a paged list of one team's notices. Each page is loaded through TeamApiClient with this
 * activity as the listener, and callBack appends the returned page to the adapter. Leaders get a
 * title-bar menu with two entries: one opens the create screen with request code 1012, the other
 * switches every loaded notice into delete mode. Tapping a notice opens the detail screen with
 * request code 1010. onActivityResult then either copies the read state back or puts a newly
 * created notice at the top.
 */
package com.dalvebex.hgzy.ui.main.me.team.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.team.TeamNotifyModel;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.network.http.team.notify.TeamNotifyBinding;
import com.dalvebex.hgzy.ui.base.ProgressDialogFragment.ProgressDialog;
import com.dalvebex.hgzy.ui.base.RefreshListViewActivity;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment.Builder;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamNotifyAdapter;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamNotifyAdapter.OnActionNotifyListener;
import com.dalvebex.hgzy.utils.TimesUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.utils.Tools;
import com.dalvebex.hgzy.views.loading.LoadingLayout;
import com.dalvebex.hgzy.widget.RightListPopupWindow;
import com.dalvebex.hgzy.widget.RightListPopupWindow.RightListModel;
import com.dalvebex.hgzy.widget.RightListPopupWindow.RightListType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TeamNotityActivity extends RefreshListViewActivity<TeamNotifyModel> {
	private String teamID;
	private boolean isLeader;
	private LoadingLayout loadingLayout;
	private ProgressDialog progressDialog;
	private ArrayList<RightListModel> models;
	private RightListPopupWindow popupWindow;
	private TeamNotifyAdapter adapter;
	/**
	 * Taken when page 1 is requested and then reused unchanged for later pages, so every page of
	 * one listing is queried with the same start time.
	 */
	private String beginTimeStamp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateLayout());
		// Must run before initTitleBar and initPopWindow, because both read isLeader, which this
		// sets from the launching intent.
		getBundleData();
		initTitleBar();
		initLoadingView();
		// initLoadingView has to run first, because this receives the loadingLayout it creates.
		onInitView(loadingLayout);
		// The popup is built only for leaders; only leaders get the title-bar button that opens
		// it.
		if (isLeader) initPopWindow();
	}

	/**
	 * 頭部
	 */
	private void initTitleBar() {
		Builder builder = new DefaultTitleBarFragment.Builder()
		.setLeftItemLeftImageRes(R.drawable.icon_back_black)
		.setLeftOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The title-bar back button and the hardware back key both set result 1010 before
				// finishing.
				setResult(1010);
				finish();
			}
		})
		.setTitleRes(R.string.team_notify_text);

		if (isLeader) {
			builder.setRightItemLeftImageRes(R.drawable.icon_right_list)
			.setRightOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopupWindow(v);
				}
			});
		}

		replaceFragment(R.id.fl_me_team_notify_title, 
				DefaultTitleBarFragment.newInstance(builder));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(1010);
			finish();
			// Returning false after finishing keeps the back key from also reaching
			// super.onKeyDown.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void initLoadingView() {
		// The null guard makes the content view get wrapped, and its listeners attached, only
		// once.
		if (loadingLayout == null) {
			loadingLayout = LoadingLayout.wrap(findViewById
					(R.id.fl_me_team_notify_content));
			loadingLayout.setReloadOnClickViewListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reload clears every loaded notice and requests again with isDownRefresh
					// false; the page sent is whatever getPage returns at that moment.
					loadingLayout.hideClickView();
					adapter.clearModel();
					requestData(false);
				}
			});

			loadingLayout.setEmptyOnClickViewListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The empty view retries in the same way as reload, clearing the list first so
					// no duplicates are appended.
					loadingLayout.hideClickView();
					adapter.clearModel();
					requestData(false);
				}
			});
			loadingLayout.showLoading();
		}
	}

	/**
	 * 創建layout
	 * @return
	 */
	private int onCreateLayout() {
		return R.layout.activity_me_team_notify_layout;
	}
	
	@Override
	public void initRefreshView() {
		super.initRefreshView();
		// Adds 10dip of horizontal padding on both sides of the inner list view.
		this.getRefreshListView().getRefreshableView().
		setPadding(this.getResources().getDimensionPixelSize(R.dimen.app_margin_10_dip), 0, 
				this.getResources().getDimensionPixelSize(R.dimen.app_margin_10_dip), 0);
		this.getRefreshListView().getRefreshableView().setOnItemClickListener
		(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("content", (Serializable)adapter.getItem(position));
				intent.setClass(TeamNotityActivity.this, TeamNotityDetailActivity.class);
				// Request code 1010 is matched in onActivityResult to copy the read state back.
				TeamNotityActivity.this.startActivityForResult
				(intent, 1010);
			}
		});
	}

	private void getBundleData() {
		Intent intent = getIntent();
		this.teamID = intent.getStringExtra("teamID");
		this.isLeader = intent.getBooleanExtra("isLeader", false);
	}

	@Override
	public DefaultAdapter<TeamNotifyModel> getAdapter() {
		// Created lazily once; its delete callback sends the notice to delNotice.
		if (adapter == null) {
			adapter = new TeamNotifyAdapter(TeamNotityActivity.this);
			adapter.setOnActionNotifyListener(new OnActionNotifyListener() {
				@Override
				public void onDeleteClick(final TeamNotifyModel teamNotifyModel) {
					delNotice(teamNotifyModel);
				}
			});
		}
		return adapter;
	}

	@Override
	public void requestData(boolean isDownRefresh) {
		// A new start time is taken only on page 1, so loading later pages keeps the first page's
		// time.
		if ((getPage()) == 1) {
			this.beginTimeStamp = TimesUtils.getDateTimeStr(new Date());
		}
		// A static field, so it is shared by every instance and holds the team of the most recent
		// request.
		TeamNotifyBinding.teamID = this.teamID;
		TeamApiClient.getInstance().getNotify(this, this.teamID,
				beginTimeStamp,
				getPage(), this);
	}

	@Override
	public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
		// The base callBack runs on both success and failure; only on success is the page
		// appended. resetAdapter gets the new page's size before the notices are added.
		super.callBack(modelBinding, isSuccess);
		if (isSuccess) {
			List<TeamNotifyModel> notifies = (List<TeamNotifyModel>) modelBinding.getDisplayData();
			this.resetAdapter(notifies.size());
			this.adapter.addModels(notifies);
			this.adapter.notifyDataSetChanged();
			this.resetLoadingView();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches the returned notice by notice ID and copies only its isRead value, stopping at
		// the first match; if no loaded notice matches, nothing changes.
		if (requestCode == 1010 && 
				resultCode == 1010) {
			//修改已读状态
			TeamNotifyModel notifyModel = (TeamNotifyModel) data.
			getSerializableExtra("teamNotifyModel");
			List<TeamNotifyModel> models = adapter.getModels();
			for (TeamNotifyModel teamNotifyModel : models) {
				if (teamNotifyModel.getNoticeID().equals(notifyModel.getNoticeID())) {
					teamNotifyModel.setIsRead(notifyModel.getIsRead());
					break;
				}
			}
			this.adapter.notifyDataSetChanged();
		}
		// The create screen sets 1012 only when the current team was among the recipients, so only
		// then does the new notice go in at index 0.
		if (requestCode == 1012 &&
				resultCode == 1012) {
			TeamNotifyModel notifyModel = (TeamNotifyModel) data.
			getSerializableExtra("teamNotifyModel");
			adapter.addModel(0, notifyModel);
			adapter.notifyDataSetChanged();
			this.resetLoadingView();
		}
	}

	private void initPopWindow() {
		// Entry order matters only for models.get(position) below; the click handler picks the
		// action by title resource.
		models = new ArrayList<RightListModel>();
		models.add(new RightListModel(RightListType.Team_Notity_Create.getTitleRes(), 
				RightListType.Team_Notity_Create.getImageRes()));
		models.add(new RightListModel(RightListType.Team_Notity_Delete.getTitleRes(), 
				RightListType.Team_Notity_Delete.getImageRes()));
		if (popupWindow == null) {
			// The popup is 140dip wide, converted to pixels for this screen.
			int popWidth = Tools.dip2px(this, 140);
			popupWindow = new RightListPopupWindow(this, popWidth, models, new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					popupWindow.dismiss();
					RightListModel rightListModel = models.get(position);
					if (rightListModel.getTitleRes() == RightListType.Team_Notity_Create.getTitleRes()) {
						Intent intent = new Intent();
						intent.putExtra("teamID", teamID);
						intent.setClass(TeamNotityActivity.this, TeamNotityCreateActivity.class);
						TeamNotityActivity.this.startActivityForResult
						(intent, 1012);
					}else if (rightListModel.getTitleRes() == RightListType.Team_Notity_Delete.getTitleRes()) {
						//删除按钮
						List<TeamNotifyModel> models = adapter.getModels();
						// Delete mode turns on the delete control for every loaded notice;
						// delNotice turns it off again after a successful delete.
						for (TeamNotifyModel teamNotifyModel : models) {
							teamNotifyModel.setShowDelete(true);
						}
						adapter.notifyDataSetChanged();
					}
				}
			});
		}
	}

	/**
	 * 展示popupWindow
	 */
	private void showPopupWindow(View v) {
		if (popupWindow != null) {
			popupWindow.show(v, 
					-1, 
					Tools.getWindowSize(this).widthPixels, v.getMeasuredHeight() / 2);
		}
	}

	/**
	 * 删除公告
	 * @param teamNotifyModel
	 */
	private void delNotice(final TeamNotifyModel teamNotifyModel) {
		// The dialog is created once and reused for later deletes.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setTextRes(R.string.please_wait_text);
		}
		progressDialog.show();
		TeamApiClient.getInstance().delNotice(this, 
				teamNotifyModel.getNoticeID(),
				new UIListener() {
					@Override
					public void callBack(IModelBinding<?, ?> modelBinding,
							boolean isSuccess) {
						// The dialog is dismissed on success and on failure alike.
						progressDialog.dismiss();
						if (isSuccess) {
							// Removes the deleted notice, then clears the delete flag on all the
							// others so the whole list leaves delete mode.
							adapter.removeModel(teamNotifyModel);
							List<TeamNotifyModel> models = adapter.getModels();
							for (TeamNotifyModel model : models) {
								model.setShowDelete(false);
							}
							adapter.notifyDataSetChanged();
							TeamNotityActivity.this.resetLoadingView();
						}else {
							ToastUtil.show(TeamNotityActivity.this, "删除公告失败");
						}
					}
				});
	}
}
