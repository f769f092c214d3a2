/*
 * Multi-type adapter for a user's profile rows. Each HisProfileModel names a ViewType, and that
 * enum value both gives the Android view type id and builds the matching row item. getView defers
 * to the base adapter, then hands the photo listener to team rows. Models are filled through
 * setters, so the caller sets the order of rows, separators included.
 */
package com.dalvebex.hgzy.ui.main.find.people.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.base.adapter.IViewItem;
import com.dalvebex.hgzy.ui.main.find.people.detail.item.HisLineViewItem;
import com.dalvebex.hgzy.ui.main.find.people.detail.item.HisMultiTextViewItem;
import com.dalvebex.hgzy.ui.main.find.people.detail.item.HisPhoneViewItem;
import com.dalvebex.hgzy.ui.main.find.people.detail.item.HisTeamViewItem;

import java.util.List;

/**
 * TA的资料：电话、团队、经历，行之间是分隔线
 */
public class HisProfileAdapter extends DefaultAdapter<HisProfileAdapter.HisProfileModel> {

	private OnPhotoListener onPhotoListener;

	public HisProfileAdapter(Context context) {
		super(context);
	}

	public void setOnPhotoListener(OnPhotoListener onPhotoListener) {
		this.onPhotoListener = onPhotoListener;
	}

	@Override
	public int getViewTypeCount() {
		// One Android view type per enum constant, so adding a constant raises the count.
		return ViewType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		// The ordinal serves as the view type id and stays within 0..count-1; reordering the
		// constants changes the ids.
		return getItem(position).getViewType().ordinal();
	}

	@Override
	public IViewItemAdapter<HisProfileModel> getViewItemAdapter(int position) {
		// The enum value itself is the factory for the row item.
		return getItem(position).getViewType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Only rows whose tag is a HisTeamViewItem get the listener, and it is set again on every
		// call so reused rows get it too.
		if (view.getTag() instanceof HisTeamViewItem) {
			((HisTeamViewItem) view.getTag()).setOnPhotoListener(onPhotoListener);
		}
		return view;
	}

	public static class HisProfileModel {
		/**
		 * Must be set before the model is shown, since getItemViewType calls ordinal on it.
		 */
		private ViewType viewType;
		private int titleRes;
		private String text;
		private List<TeamChatModel> teamList;
		private List<String> multiText;
		/** 点击这一行时打开的页面，没有为null */
		private Class<?> clazz;

		public HisProfileModel() {
		}

		public ViewType getViewType() {
			return viewType;
		}

		public void setViewType(ViewType viewType) {
			this.viewType = viewType;
		}

		public int getTitleRes() {
			return titleRes;
		}

		public void setTitleRes(int titleRes) {
			this.titleRes = titleRes;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public List<TeamChatModel> getTeamList() {
			return teamList;
		}

		public void setTeamList(List<TeamChatModel> teamList) {
			this.teamList = teamList;
		}

		public List<String> getMultiText() {
			return multiText;
		}

		public void setMultiText(List<String> multiText) {
			this.multiText = multiText;
		}

		public Class<?> getClazz() {
			return clazz;
		}
	}

	/**
	 * Given to team rows in getView; the other row types never receive it.
	 */
	public interface OnPhotoListener {
		void onClickPhoto();

		void onClickTeam(TeamChatModel teamChatModel);

		void onClickHead(String url);
	}

	/**
	 * Each constant returns a new row item of its kind; Image builds the team row, not a plain
	 * image row.
	 */
	public enum ViewType implements IViewItemAdapter<HisProfileModel> {
		Phone {
			@Override
			public IViewItem<HisProfileModel> getViewItem(Context context, ViewGroup parent) {
				return new HisPhoneViewItem(context, parent);
			}
		},
		Line {
			@Override
			public IViewItem<HisProfileModel> getViewItem(Context context, ViewGroup parent) {
				return new HisLineViewItem(context, parent);
			}
		},
		Image {
			@Override
			public IViewItem<HisProfileModel> getViewItem(Context context, ViewGroup parent) {
				return new HisTeamViewItem(context, parent);
			}
		},
		MultiText {
			@Override
			public IViewItem<HisProfileModel> getViewItem(Context context, ViewGroup parent) {
				return new HisMultiTextViewItem(context, parent);
			}
		}
	}
}
