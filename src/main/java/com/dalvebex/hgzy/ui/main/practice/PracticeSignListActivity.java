/*
 * Shows a team's sign records as a paged pull-to-refresh list built on RefreshListViewActivity,
 * filtered by members and a date range. onCreate reads teamID, builds the title bar and a
 * LoadingLayout, then passes that layout to the base class's onInitView. requestData sends the
 * current page and filter to TeamApiClient with this activity as the callback, and callBack
 * appends the rows, moves the page forward and keeps the scroll position. The title bar's right
 * button opens a filter screen; its result rebuilds the filter, clears the list and reloads from
 * page 1, while tapping a row opens its detail screen.
 */
package com.dalvebex.hgzy.ui.main.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.base.HttpConfig;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.base.SignModel;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.network.http.team.getSignList.GetSignListBinding;
import com.dalvebex.hgzy.ui.base.RefreshListViewActivity;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.me.team.create.model.TeamMemberModel;
import com.dalvebex.hgzy.ui.main.practice.adapter.PracticeSignListAdapter;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.Tools;
import com.dalvebex.hgzy.views.loading.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PracticeSignListActivity extends
		RefreshListViewActivity<SignModel> {
	private PracticeSignListAdapter signListAdapter;

	private LoadingLayout loadingLayout;

	private String teamID = "";

	/**
	 * Comma-separated member IDs chosen in the filter; empty when no members were picked.
	 */
	private String userIDs = "";

	/**
	 * Day part from the filter screen; requestData adds the time of day before sending.
	 */
	private String beginTimeStamp = "";

	private String endTimeStamp = "";

	private List<TeamMemberModel> teamMemberModels = new ArrayList<TeamMemberModel>();

	/**
	 * Adapter row count before a page is appended, used to scroll the first new row into view.
	 */
	private int prePosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_practice_sign_list);
		// Android returns null when the extra is absent, so teamID can become null here.
		teamID = this.getIntent().getStringExtra("teamID");
		initTitleBar();
		initLoadingLayout();
		// Order matters: initLoadingLayout must run first, or onInitView would get a null layout.
		onInitView(loadingLayout);
	}

	private void initTitleBar() {

		DefaultTitleBarFragment.Builder builder = new DefaultTitleBarFragment.Builder();
		builder.setTitleRes(R.string.dalvebex_team_sign_list_title)
				.setLeftItemLeftImageRes(R.drawable.icon_back_black)
				.setLeftOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				}).setRightOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("teamID", teamID);
						intent.setClass(PracticeSignListActivity.this,
								PracticeSignFiltrateActivity.class);
						// Request code 1015 must match the check in onActivityResult, or the
						// filter result is ignored.
						startActivityForResult(intent, 1015);

					}
				});
		builder.setRightItemTextRes(R.string.team_log_select_text);
		replaceFragment(R.id.fl_team_sign_list_title,
				DefaultTitleBarFragment.newInstance(builder));
	}

	private void initLoadingLayout() {

		// Guard so the content view is wrapped only once.
		if (loadingLayout == null) {
			loadingLayout = LoadingLayout.wrap(findViewById(R.id.ll_team_sign_list_content));
			loadingLayout
					.setReloadOnClickViewListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							loadingLayout.hideClickView();
							// Reload restarts at page 1 so the request does not continue from a
							// stale page number.
							setPage(1);
							requestData(true);

						}

					});
			loadingLayout.setEmptyOnClickViewListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					loadingLayout.hideClickView();
					setPage(1);
					requestData(true);

				}
			});
			// Stays visible until callBack reaches resetLoadingView.
			loadingLayout.showLoading();
		}
	}

	@Override
	public void initRefreshView() {
		super.initRefreshView();
		getRefreshListView().getRefreshableView().setDivider(
				getResources().getDrawable(R.color.app_bg_color2));
		getRefreshListView().getRefreshableView().setDividerHeight(
				Tools.dip2px(this, 1));
		getRefreshListView().getRefreshableView()
				.setVerticalScrollBarEnabled(false);
		getRefreshListView().getRefreshableView().setBackgroundResource(
				R.color.white);
		int padding = Tools.dip2px(PracticeSignListActivity.this, 10);
		getRefreshListView().getRefreshableView().setPadding(padding, 0,
				padding, 0);
		getRefreshListView().getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent();
						// The cast needs the adapter's SignModel items to be Serializable so they
						// can travel in the intent.
						intent.putExtra("signModel",
								(Serializable) signListAdapter
										.getItem(position));
						intent.setClass(PracticeSignListActivity.this,
								PracticeSignDetailActivity.class);
						startActivity(intent);
					}
				});

	}

	@Override
	public DefaultAdapter<SignModel> getAdapter() {
		// Created once and reused, so callBack and onActivityResult work on the same adapter.
		if (signListAdapter == null) {
			signListAdapter = new PracticeSignListAdapter(this);
		}
		return signListAdapter;
	}

	@Override
	public void requestData(boolean isDownRefresh) {
		Integer page = getPage();
		Integer pageSize = HttpConfig.getInstance().getPageSize();
		// A date value X is sent as X+"00:00:00" and X+"23:59:59" with no separator added,
		// covering whole days; an empty date sends an empty string.
		TeamApiClient.getInstance().getSignList(this, userIDs, teamID,
				!StringUtils.isEmpty(beginTimeStamp) ? beginTimeStamp+"00:00:00"
						: "", !StringUtils.isEmpty(endTimeStamp) ? endTimeStamp+"23:59:59" : "", page,
				pageSize, this);
	}

	@Override
	public void callBack(IModelBinding<?, ?> modelBinding, boolean success) {
		// The base class handles its own state before rows are added here.
		super.callBack(modelBinding, success);
		if (success) {
			GetSignListBinding getSignListBinding = (GetSignListBinding) modelBinding;
			List<SignModel> list = getSignListBinding.getDisplayData();
			int totalPages = getSignListBinding.getTotalPages();
			// Example: on page 2 of 3 with 20 rows loaded, prePosition becomes 20; after the
			// append the page moves to 3.
			if (getPage() < totalPages + 1) {
				prePosition = signListAdapter.getCount();
			}
			if (list != null && list.size() > 0) {
				signListAdapter.addModels(list);
				signListAdapter.notifyDataSetChanged();
				// Advance only while pages remain. At the last page, further loading is switched
				// off.
				if (getPage() < totalPages) {
					setPage(getPage() + 1);
				} else {
					setHasMoreData(false);
				}
				// The page stays 1 only for a single-page result. Otherwise the row at prePosition
				// is placed at the window height minus 210dp from the top, so the first new row
				// shows near the bottom. On the first load that row is 0.
				if (getPage() != 1) {
					getRefreshListView()
							.getRefreshableView()
							.setSelectionFromTop(
									prePosition,
									Tools.getWindowSize(this).heightPixels
											- Tools.dip2px(this, 210));

				}
			}
			// Runs on every success, including an empty page.
			resetLoadingView();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The filter screen must also return result code 1015; leaving it without that keeps the
		// old filter.
		if (requestCode == 1015 && resultCode == 1015) {
			teamMemberModels = (List<TeamMemberModel>) data
					.getSerializableExtra("teamMemberModels");
			beginTimeStamp = data.getStringExtra("beginTime");
			endTimeStamp = data.getStringExtra("endTime");

			// Reset first so IDs from an earlier filter do not pile up; members 4 and 9 give
			// "4,9," before trimming.
			userIDs = "";
			if (teamMemberModels != null && teamMemberModels.size() != 0) {
				for (TeamMemberModel teamMemberModel : teamMemberModels) {
					this.userIDs += (teamMemberModel.getTeamMemberID() + ",");
				}
				// drop the trailing comma
				this.userIDs = userIDs.substring(0, userIDs.length() - 1);

			}
			// A new filter always restarts from the first page, without the rows of the old one
			// (after a pull-up the base class would append instead of replacing).
			signListAdapter.clearModel();
			setPage(1);
			requestData(true);
		}
	}
}
