/*
 * Row for one recommended user. onInitLayout finds the views and sets click handlers once, and
 * onRefreshView fills them from the row model each time the row is shown. Both clicks go to the
 * listener the adapter sets, and read getModel at click time instead of keeping a model from
 * setup.
 */
package com.dalvebex.hgzy.ui.main.find.master.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.find.master.adapter.FindMasterAdapter;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.views.CircleImageView;

/**
 * 一位大师：头像、名字、学校和简介，右边关注按钮
 */
public class MasterContentViewItem extends DefaultViewItem<FindMasterAdapter.MeFindMasterModel> {

	private CircleImageView headerIV;
	private TextView nameTV;
	private TextView descriptionTV;
	private ImageView favoriteIV;
	private FindMasterAdapter.OnActionListener onActionListener;

	public MasterContentViewItem(Context context, ViewGroup viewGroup) {
		super(context, viewGroup);
	}

	public void setOnActionListener(FindMasterAdapter.OnActionListener onActionListener) {
		this.onActionListener = onActionListener;
	}

	@Override
	public int onCreateLayout() {
		return R.layout.layout_item_find_master_content;
	}

	@Override
	public void onInitLayout(View view) {
		headerIV = (CircleImageView) view.findViewById(R.id.master_image_iv);
		nameTV = (TextView) view.findViewById(R.id.master_name_tv);
		descriptionTV = (TextView) view.findViewById(R.id.master_desc_tv);
		favoriteIV = (ImageView) view.findViewById(R.id.master_favorite_iv);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, clicks are ignored.
				if (onActionListener != null) {
					onActionListener.onMasterItemClick(getModel());
				}
			}
		});
		favoriteIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onActionListener != null) {
					onActionListener.onAddFavoriteClick(getModel().getUserModel());
				}
			}
		});
	}

	@Override
	public void onRefreshView(int position, FindMasterAdapter.MeFindMasterModel model) {
		super.onRefreshView(position, model);
		HttpUserModel userModel = model.getUserModel();
		// Without a user model the views are left as they were.
		if (userModel == null) {
			return;
		}
		// Loads the avatar when a URL is present. Otherwise it sets the default image, so a reused
		// row doesn't keep an earlier user's avatar.
		if (!StringUtils.isEmpty(userModel.getUserImgUrl())) {
			ImageLoaderUtil.getInstance().displaySmallHeadImage(getContext(), userModel.getUserImgUrl(), headerIV);
		} else {
			headerIV.setImageResource(R.drawable.icon_member_default_img);
		}
		nameTV.setText(userModel.getUserName());
		// The user school is used; the teacher school only when the user school is empty.
		String school = !StringUtils.isEmpty(userModel.getUserSchool()) ? userModel.getUserSchool() : userModel.getTeacherSchool();
		StringBuilder description = new StringBuilder();
		if (!StringUtils.isEmpty(school)) {
			description.append(school);
		}
		if (!StringUtils.isEmpty(userModel.getUserDescription())) {
			// Two spaces separate school and description only when both exist, e.g. school A and
			// description B give "A  B"; with neither, the text is empty.
			if (description.length() > 0) {
				description.append("  ");
			}
			description.append(userModel.getUserDescription());
		}
		descriptionTV.setText(description);
	}
}
