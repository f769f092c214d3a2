/*
 * Adapts a list of TeamChatModel entries to team cells that show a logo, an optional cover image
 * and the team name. Views are inflated once and their children cached in a ViewHolder kept in the
 * view's tag. Each cell's name text is sized to a quarter of the window width.
 */
package com.dalvebex.hgzy.ui.main.find.master.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.Tools;
import com.dalvebex.hgzy.views.shapeimageview.RoundedImageView;

public class FindMasterTeamAdapter extends DefaultAdapter<TeamChatModel> {
	public FindMasterTeamAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		// A new view is inflated only when there is none to recycle; recycled views reuse the
		// ViewHolder already stored in their tag.
		if (convertView == null) {
			convertView = getInflater().inflate(
					R.layout.layout_item_find_master_team_item, parent, false);
			viewHolder = new ViewHolder();

			viewHolder.team_image_iv = (RoundedImageView) convertView
					.findViewById(R.id.team_image_iv);
			viewHolder.team_image_cover_iv = (RoundedImageView) convertView
					.findViewById(R.id.team_image_cover_iv);
			viewHolder.team_name_tv = (TextView) convertView
					.findViewById(R.id.team_name_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		TeamChatModel teamModel = getItem(position);
		String logoUrl = teamModel.getTeamLogoUrl();
		// The default logo is set explicitly when the URL is empty, so a recycled cell never keeps
		// the previous team's image.
		if (!StringUtils.isEmpty(logoUrl)) {
			ImageLoaderUtil.getInstance().displayMediumHeadImage(getContext(),
					logoUrl, viewHolder.team_image_iv);
		} else {
			viewHolder.team_image_iv
					.setImageResource(R.drawable.icon_team_default_logo);
		}

		String teamID = teamModel.getTeamID();
		// An entry without a team ID hides the logo and shows the cover image instead; both
		// visibilities are set in each branch because recycled cells may hold either state.
		if (!StringUtils.isEmpty(teamID)) {
			viewHolder.team_image_iv.setVisibility(View.VISIBLE);
			viewHolder.team_image_cover_iv.setVisibility(View.GONE);
		} else {
			viewHolder.team_image_iv.setVisibility(View.GONE);
			viewHolder.team_image_cover_iv.setVisibility(View.VISIBLE);
		}

		viewHolder.team_name_tv.setText(teamModel.getTeamName());

		ViewGroup.LayoutParams layoutParams = viewHolder.team_name_tv
				.getLayoutParams();
		// The context must be an Activity, or this cast fails; on a window 1080 pixels wide the
		// name is given 270 pixels.
		int withSize = Tools.getWindowSize((Activity) getContext()).widthPixels / 4;
		layoutParams.width = withSize;
		viewHolder.team_name_tv.setLayoutParams(layoutParams);

		return convertView;
	}

	/**
	 * Holds the three child views looked up once in getView, so later binds skip findViewById.
	 */
	class ViewHolder {
		RoundedImageView team_image_iv;
		RoundedImageView team_image_cover_iv;
		TextView team_name_tv;
	}
}
