/*
 * Adapter for a single-layout area list. Each row shows a title, plus a content line for
 * TextContent rows, built from an AreaModel that holds either plain text with an optional
 * background color or a District whose name becomes the title.
 */
package com.dalvebex.hgzy.ui.main.edit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.district.District;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;

/**
 * 地区列表: Text 行显示标题(或地区名), 有背景色的是分组标题; TextContent 行显示标题和内容
 */
public class AreaAdapter extends DefaultAdapter<AreaAdapter.AreaModel> {

	public AreaAdapter(Context context) {
		super(context);
	}

	public enum ViewType {
		Text, TextContent
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AreaModel model = getItem(position);
		// Recycled views are reused; text, visibility and color are all reset below so nothing
		// stale carries over.
		if (convertView == null) {
			convertView = inflater(R.layout.layout_item_area, parent, false);
		}
		TextView titleTV = (TextView) convertView.findViewById(R.id.tv_title);
		TextView contentTV = (TextView) convertView.findViewById(R.id.tv_content);
		titleTV.setText(model.getTitle());
		contentTV.setText(model.getContent());
		contentTV.setVisibility(model.getViewType() == ViewType.TextContent ? View.VISIBLE : View.GONE);
		// A bgColor of 0 means none was set, so the row is painted opaque white; any other value
		// is used as an ARGB color.
		if (model.getBgColor() != 0) {
			convertView.setBackgroundColor(model.getBgColor());
		} else {
			convertView.setBackgroundColor(0xFFFFFFFF);
		}
		return convertView;
	}

	public static class AreaModel {

		private ViewType viewType;
		private String title;
		private String content;
		/**
		 * Stays 0 unless the three-argument constructor is used.
		 */
		private int bgColor;
		private District district;

		public AreaModel(ViewType viewType, String title) {
			this.viewType = viewType;
			this.title = title;
		}

		public AreaModel(ViewType viewType, String title, int bgColor) {
			this(viewType, title);
			this.bgColor = bgColor;
		}

		/**
		 * The title is copied from district_name here, so later changes to the district don't
		 * update it.
		 */
		public AreaModel(ViewType viewType, District district) {
			this(viewType, district.district_name);
			this.district = district;
		}

		public ViewType getViewType() {
			return viewType;
		}

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public int getBgColor() {
			return bgColor;
		}

		public District getDistrict() {
			return district;
		}
	}
}
