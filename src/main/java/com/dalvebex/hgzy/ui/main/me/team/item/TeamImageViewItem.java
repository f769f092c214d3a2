/*
 * Renders one team row in the MeTeamAdapter list. onCreateLayout names the row layout,
 * onInitLayout looks up the logo, name and delete views once, and onRefreshView fills them from a
 * MeTeamModel each time the row is bound. The delete icon hands the bound model to an exit
 * listener, which must be set for taps to have any effect.
 */
package com.dalvebex.hgzy.ui.main.me.team.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.team.MeTeamAdapter;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.Tools;

/**
 * 功能：TeamImageViewItem<br>
 * 类描述：团队图标（有头像和认证图标）Item
 *
 */
public class TeamImageViewItem extends DefaultViewItem<MeTeamAdapter.MeTeamModel> {

	private ImageView headerIV;
	private TextView nameTV;
	private ImageView iv_delete;
	/**
	 * Optional; while it is null, taps on the delete icon are ignored.
	 */
	private MeTeamAdapter.OnExitTeamItemListener onExitTeamItemListener;
	public void setOnExitTeamItemListener(MeTeamAdapter.OnExitTeamItemListener onExitTeamItemListener) {
		this.onExitTeamItemListener = onExitTeamItemListener;
	}

	public TeamImageViewItem(Context context, ViewGroup viewGroup) {
		super(context, viewGroup);
	}

	@Override
	public int onCreateLayout() {
		return R.layout.layout_item_me_team_image;
	}

	@Override
	public void onInitLayout(View view) {
		headerIV = (ImageView) view.findViewById(R.id.iv_header);
		nameTV = (TextView) view.findViewById(R.id.tv_auth);
		iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
		
		iv_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (onExitTeamItemListener != null){
					// The model is read through getModel() when the tap happens rather than being
					// captured at setup, so the listener gets whatever model the row holds at that
					// moment.
					onExitTeamItemListener.onTeamExit(getModel());
				}
			}
		});
	}

	@Override
	public void onRefreshView(int position, MeTeamAdapter.MeTeamModel model) {
		super.onRefreshView(position, model);

		// A null or empty path falls back to the bundled default logo, so every bind sets an image
		// and a reused row never keeps another team's logo.
		if (!TextUtils.isEmpty(model.getTeamImagePath())) {
			ImageLoaderUtil.getInstance().displaySmallHeadImage(getContext(), model.getTeamImagePath(), headerIV);
		} else {
			headerIV.setImageResource(R.drawable.icon_team_default_logo);
		}

		nameTV.setText(model.getTeamName());
		if (model.getIsCertified()) {
			// 5 dp is converted to pixels for the gap between the certified badge and the name.
			// Both branches set the drawable and the padding, so a row that was certified before
			// loses its badge.
			nameTV.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.icon_me_create_auth), null, null, null);
			nameTV.setCompoundDrawablePadding(Tools.dip2px(getContext(), 5));
		} else {
			nameTV.setCompoundDrawables(null, null, null, null);
			nameTV.setCompoundDrawablePadding(0);
		}
		if (model.isShowDelete()){
			iv_delete.setVisibility(View.VISIBLE);
		}else{
			// GONE rather than INVISIBLE, so the hidden icon takes no space in the row.
			iv_delete.setVisibility(View.GONE);
		
		}
	}
}
