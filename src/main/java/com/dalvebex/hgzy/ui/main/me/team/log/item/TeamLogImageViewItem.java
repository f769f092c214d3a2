/*
 * Binds one log row in the leader's list: the log title, the author's name with the log type
 * label, and a date line that shows a range only for weekly logs. The layout views are looked up
 * once in onInitLayout and filled again for each position in onRefreshView.
 */
package com.dalvebex.hgzy.ui.main.me.team.log.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.http.base.TeamLogModel;
import com.dalvebex.hgzy.network.http.base.TeamLogType;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.team.log.TeamLogAdapter;

/**
 * 功能：TeamLogImageViewItem<br>
 * 类描述：组长看到的日志行：多出写日志的人
 */
public class TeamLogImageViewItem extends DefaultViewItem<TeamLogAdapter.MeTeamLogModel> {
	private TextView nameTV;
	private TextView sourceTV;
	private TextView timeTV;

	public TeamLogImageViewItem(Context context, ViewGroup viewGroup) {
		super(context, viewGroup);
	}

	@Override
	public int onCreateLayout() {
		return R.layout.layout_item_team_log_image_view;
	}

	@Override
	public void onInitLayout(View view) {
		nameTV = (TextView) view.findViewById(R.id.log_name_tv);
		sourceTV = (TextView) view.findViewById(R.id.log_source_tv);
		timeTV = (TextView) view.findViewById(R.id.log_time_tv);
	}

	@Override
	public void onRefreshView(int position, TeamLogAdapter.MeTeamLogModel model) {
		super.onRefreshView(position, model);
		TeamLogModel teamLogModel = model.getTeamLogModel();
		// A row model without a log leaves whatever the reused view showed last.
		if (teamLogModel == null) {
			return;
		}
		nameTV.setText(teamLogModel.getLogTitle());
		String typeStr = "";
		// Looks up the label for the numeric log type; an unknown type leaves the label empty.
		for (TeamLogType type : TeamLogType.values()) {
			if (type.getType() == teamLogModel.getLogType()) {
				typeStr = type.getValue();
			}
		}
		sourceTV.setText(teamLogModel.getUserName() + "  " + typeStr);
		String time = teamLogModel.getLogBeginTime() == null ? "" : teamLogModel.getLogBeginTime();
		// Only weekly logs that have an end date show "begin - end"; a null begin date shows as
		// empty text.
		if (teamLogModel.getLogEndTime() != null && teamLogModel.getLogType() == TeamLogType.Week.getType()) {
			time = time + " - " + teamLogModel.getLogEndTime();
		}
		timeTV.setText(time);
	}
}
