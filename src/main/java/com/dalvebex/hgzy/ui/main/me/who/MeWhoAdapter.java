/*
 * Adapter for the visitors list, which mixes group title rows and visitor rows. Each MeWhoModel
 * carries its ViewType. That ViewType supplies the row's view type number, decides whether the row
 * is clickable, and is returned by getViewItemAdapter so that its constant creates the row's view
 * item.
 */
package com.dalvebex.hgzy.ui.main.me.who;

import android.content.Context;
import android.view.ViewGroup;

import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.base.adapter.IViewItem;
import com.dalvebex.hgzy.ui.main.me.who.item.ImageViewItem;
import com.dalvebex.hgzy.ui.main.me.who.item.TitleViewItem;

/**
 * 谁看过我: 分组标题(今天/昨天/更早) + 访客行
 */
public class MeWhoAdapter extends DefaultAdapter<MeWhoAdapter.MeWhoModel> {

	public MeWhoAdapter(Context context) {
		super(context);
	}

	@Override
	public int getViewTypeCount() {
		// getItemViewType returns an ordinal, which must stay below this count; taking the count
		// from the enum keeps the two in step when a constant is added.
		return ViewType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getViewType().ordinal();
	}

	@Override
	public boolean isEnabled(int position) {
		// Only visitor rows react to taps; group titles are inert.
		return getItem(position).getViewType() == ViewType.Image;
	}

	@Override
	public IViewItemAdapter<MeWhoModel> getViewItemAdapter(int position) {
		return getItem(position).getViewType();
	}

	/**
	 * The order of the constants fixes the view type numbers: Title is 0 and Image is 1.
	 */
	public enum ViewType implements IViewItemAdapter<MeWhoModel> {
		Title {
			@Override
			public IViewItem<MeWhoModel> getViewItem(Context context, ViewGroup parent) {
				return new TitleViewItem(context, parent);
			}
		},
		Image {
			@Override
			public IViewItem<MeWhoModel> getViewItem(Context context, ViewGroup parent) {
				return new ImageViewItem(context, parent);
			}
		}
	}

	/**
	 * A title row sets only viewType and groupTitle. A visitor row sets userID, title and imageUrl
	 * and leaves groupTitle null, which the activity relies on when it checks getUserID.
	 */
	public static class MeWhoModel {

		private ViewType viewType;
		private String userID;
		private String title;
		private String imageUrl;
		private String groupTitle;

		/** 分组标题 */
		public MeWhoModel(String groupTitle) {
			this.viewType = ViewType.Title;
			this.groupTitle = groupTitle;
		}

		/** 访客 */
		public MeWhoModel(String userID, String title, String imageUrl) {
			this.viewType = ViewType.Image;
			this.userID = userID;
			this.title = title;
			this.imageUrl = imageUrl;
		}

		public ViewType getViewType() {
			return viewType;
		}

		public String getUserID() {
			return userID;
		}

		public String getTitle() {
			return title;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public String getGroupTitle() {
			return groupTitle;
		}
	}
}
