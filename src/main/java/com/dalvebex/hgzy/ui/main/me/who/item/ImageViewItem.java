/*
 * Binds a MeWhoAdapter.MeWhoModel row with a title and an image: the title comes from the model,
 * and onRefreshView, after the base refresh, loads the model's image URL through ImageLoaderUtil
 * or shows a fixed contact-photo drawable when the URL is empty.
 */
package com.dalvebex.hgzy.ui.main.me.who.item;

import android.content.Context;
import android.view.ViewGroup;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.item.BaseImageTitleViewItem;
import com.dalvebex.hgzy.ui.main.me.who.MeWhoAdapter;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;

public class ImageViewItem extends BaseImageTitleViewItem<MeWhoAdapter.MeWhoModel> {

	public ImageViewItem(Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	public String getTitle() {
		return getModel().getTitle();
	}

	@Override
	public void onRefreshView(int position, MeWhoAdapter.MeWhoModel model) {
		super.onRefreshView(position, model);
		// A null model leaves the image view untouched, so it keeps whatever it showed before.
		if (model != null) {
			String url = model.getImageUrl();
			if (!StringUtils.isEmpty(url)) {
				// 利用imageloader加载图片
				ImageLoaderUtil.getInstance().displaySmallHeadImage(getContext(), url, getImageIV());
			} else {
				getImageIV().setImageResource(R.drawable.icon_me_contact_photo);
			}
		}
	}
}
