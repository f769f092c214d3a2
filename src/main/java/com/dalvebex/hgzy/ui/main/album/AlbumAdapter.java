/*
 * Shows album entries in a grid whose cells come in two layouts, picked per item through its
 * ViewType. getViewTypeCount and getItemViewType tell the list how to recycle cells. getView
 * inflates or reuses a cell, caches its child views in a ViewHolder tag, then fills in the bitmap
 * and name.
 */
package com.dalvebex.hgzy.ui.main.album;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.album.AlbumModel;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;

public class AlbumAdapter extends DefaultAdapter<AlbumModel> {

	public AlbumAdapter(Context context) {
		super(context);
	}

	/**
	 * Each constant pairs the list view-type index with its item layout; the indices must stay
	 * within 0..getViewTypeCount()-1, which holds for the two constants here (0 and 1).
	 */
	public enum ViewType {
		Camara(0, R.layout.layout_item_album_camara), Photo(1,
				R.layout.layout_item_album_photo);

		private int type;
		private int layoutRes;

		ViewType(int type, int layoutRes) {
			this.type = type;
			this.layoutRes = layoutRes;
		}

		public int getType() {
			return type;
		}

		public int getLayoutRes() {
			return layoutRes;
		}
	}

	@Override
	public int getViewTypeCount() {
		return ViewType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		// Returns the enum index, so every item's ViewType must be set or recycling picks the
		// wrong cell.
		return getItem(position).getViewType().getType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumModel albumModel = getItem(position);
		ViewHolder holder = null;
		// The layout is chosen only on first inflation; a recycled view always comes from an item
		// of the same view type.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = getInflater().inflate(
					albumModel.getViewType().getLayoutRes(), parent, false);
			holder.imageIV = (ImageView) convertView
					.findViewById(R.id.iv_image);
			holder.nameTV = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (holder.imageIV != null && albumModel.getBitmap() != null) {
			holder.imageIV.setImageBitmap(albumModel.getBitmap());
		}
		if (holder.nameTV != null) {
			// The string resource is used only when the name is empty and a resource is set. For
			// example, a name of "" with a non-zero nameRes shows the resource text, while a name
			// of "" with nameRes 0 shows an empty label.
			if (TextUtils.isEmpty(albumModel.getName())
					&& albumModel.getNameRes() != 0) {
				holder.nameTV.setText(albumModel.getNameRes());
			} else {
				holder.nameTV.setText(albumModel.getName());
			}
		}
		return convertView;
	}

	/**
	 * Stored as the cell's tag; a field is null when the inflated layout has no view with that id,
	 * which is why getView checks both before use.
	 */
	class ViewHolder {
		ImageView imageIV;
		TextView nameTV;
	}
}
