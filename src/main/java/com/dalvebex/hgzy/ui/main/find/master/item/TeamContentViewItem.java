/*
 * Row holding all recommended teams in a grid. Its inner adapter is created once per row view and
 * refilled on every refresh, and a grid tap passes that team to onTeamItemClick.
 */
package com.dalvebex.hgzy.ui.main.find.master.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.find.master.adapter.FindMasterAdapter;
import com.dalvebex.hgzy.ui.main.find.master.adapter.FindMasterTeamAdapter;
import com.dalvebex.hgzy.views.GridViewForScrollView;

/**
 * 团队格子，点一个团队交给onTeamItemClick
 */
public class TeamContentViewItem extends DefaultViewItem<FindMasterAdapter.MeFindMasterModel> {

	private FindMasterTeamAdapter teamAdapter;
	private FindMasterAdapter.OnActionListener onActionListener;

	public TeamContentViewItem(Context context, ViewGroup viewGroup) {
		super(context, viewGroup);
	}

	public void setOnActionListener(FindMasterAdapter.OnActionListener onActionListener) {
		this.onActionListener = onActionListener;
	}

	@Override
	public int onCreateLayout() {
		return R.layout.layout_item_find_master_team;
	}

	@Override
	public void onInitLayout(View view) {
		GridViewForScrollView teamsGV = (GridViewForScrollView) view.findViewById(R.id.master_team_lv);
		// One inner adapter per row view, reused across refreshes.
		teamAdapter = new FindMasterTeamAdapter(getContext());
		teamsGV.setAdapter(teamAdapter);
		teamsGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the inner adapter, so the team reported is the one in the
				// tapped cell.
				if (onActionListener != null) {
					onActionListener.onTeamItemClick(teamAdapter.getItem(position));
				}
			}
		});
	}

	@Override
	public void onRefreshView(int position, FindMasterAdapter.MeFindMasterModel model) {
		super.onRefreshView(position, model);
		// Clearing before adding keeps a reused row from keeping earlier teams; a null list gives
		// an empty grid.
		teamAdapter.clearModel();
		if (model.getTeamModels() != null) {
			teamAdapter.addModels(model.getTeamModels());
		}
		teamAdapter.notifyDataSetChanged();
	}
}
