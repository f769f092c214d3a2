/*
 * Profile row showing a title and a grid of the person's teams, backed by one
 * FindMasterTeamAdapter that lives as long as this view item. Tapping a grid cell passes that
 * cell's team to the listener set through setOnPhotoListener, if one is set. Each refresh replaces
 * the adapter's contents with the model's team list.
 */
package com.dalvebex.hgzy.ui.main.find.people.detail.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.find.master.adapter.FindMasterTeamAdapter;
import com.dalvebex.hgzy.ui.main.find.people.detail.adapter.HisProfileAdapter;
import com.dalvebex.hgzy.views.GridViewForScrollView;

/**
 * TA的团队：团队图标排成格子，点一个打开团队页
 */
public class HisTeamViewItem extends DefaultViewItem<HisProfileAdapter.HisProfileModel> {

	private TextView titleTV;
	private GridViewForScrollView teamsGV;
	private FindMasterTeamAdapter teamAdapter;
	/**
	 * Optional; taps are ignored while this is null. The click handler reads the field at tap
	 * time, so it can be set or replaced after the layout is built.
	 */
	private HisProfileAdapter.OnPhotoListener onPhotoListener;

	public HisTeamViewItem(Context context, ViewGroup viewGroup) {
		super(context, viewGroup);
	}

	public void setOnPhotoListener(HisProfileAdapter.OnPhotoListener onPhotoListener) {
		this.onPhotoListener = onPhotoListener;
	}

	@Override
	public int onCreateLayout() {
		return R.layout.layout_item_his_team_image;
	}

	@Override
	public void onInitLayout(View view) {
		titleTV = (TextView) view.findViewById(R.id.tv_title);
		teamsGV = (GridViewForScrollView) view.findViewById(R.id.gv_his_teams);
		// Built once here and refilled on every refresh rather than recreated.
		teamAdapter = new FindMasterTeamAdapter(getContext());
		teamsGV.setAdapter(teamAdapter);
		teamsGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (onPhotoListener != null) {
					onPhotoListener.onClickTeam(teamAdapter.getItem(position));
				}
			}
		});
	}

	@Override
	public void onRefreshView(int position, HisProfileAdapter.HisProfileModel model) {
		super.onRefreshView(position, model);
		titleTV.setText(getString(model.getTitleRes()));
		// Clearing first keeps teams of a previously bound model out of the recycled row; a null
		// team list leaves the grid empty.
		teamAdapter.clearModel();
		if (model.getTeamList() != null) {
			teamAdapter.addModels(model.getTeamList());
		}
		// Called even when nothing was added, so the grid redraws its emptied state.
		teamAdapter.notifyDataSetChanged();
	}
}
