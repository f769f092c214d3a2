/*
 * Feeds a list that mixes four row kinds: topic titles, topic texts, master entries and teams.
 * Each row is a MeFindMasterModel whose ViewType constant both gives the integer used for view
 * recycling and acts as the factory that builds the matching view item. getView lets the base
 * class build or recycle the row, then passes the current OnActionListener to whichever item kind
 * is held in the view's tag.
 */
package com.dalvebex.hgzy.ui.main.find.master.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;
import com.dalvebex.hgzy.network.http.base.NewsModel;
import com.dalvebex.hgzy.network.http.base.TopicModel;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.base.adapter.IViewItem;
import com.dalvebex.hgzy.ui.main.find.master.item.MasterContentViewItem;
import com.dalvebex.hgzy.ui.main.find.master.item.TeamContentViewItem;
import com.dalvebex.hgzy.ui.main.find.master.item.TopicTextViewItem;
import com.dalvebex.hgzy.ui.main.find.master.item.TopicTitleViewItem;

import java.util.List;

public class FindMasterAdapter extends DefaultAdapter<FindMasterAdapter.MeFindMasterModel> {

	private OnActionListener onActionListener;

	public void setOnActionListener(OnActionListener onActionListener) {
		this.onActionListener = onActionListener;
	}

	public FindMasterAdapter(Context context) {
		super(context);
	}

	@Override
	public int getViewTypeCount() {
		// Equals the four enum constants; getItemViewType returns each constant's type, and
		// ListView needs those values to lie in the range from 0 to this count minus one.
		return ViewType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getViewType().getType();
	}

	/**
	 * The row's ViewType constant itself is handed back, since each constant implements
	 * getViewItem for its own row kind.
	 */
	@Override
	public IViewItemAdapter<MeFindMasterModel> getViewItemAdapter(int position) {
		return getItem(position).getViewType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = super.getView(position, convertView, parent);
		// The listener is set again on every getView, so recycled item views always carry the
		// listener that is current at bind time; a listener set later only reaches items as they
		// are bound again.
		Object object = view.getTag();
		if (object instanceof TopicTextViewItem) {
			((TopicTextViewItem) object).setOnActionListener(onActionListener);
		}

		if (object instanceof TopicTitleViewItem) {
			((TopicTitleViewItem) object).setOnActionListener(onActionListener);
		}

		if (object instanceof MasterContentViewItem) {
			((MasterContentViewItem) object).setOnActionListener(onActionListener);
		}
		if (object instanceof TeamContentViewItem) {
			((TeamContentViewItem) object).setOnActionListener(onActionListener);
		}

		return view;
	}

	/**
	 * Data for one row; only the fields that its view kind uses need to be set. viewType must be
	 * non-null before the row is shown, because getItemViewType and getViewItemAdapter read it
	 * directly, and the no-argument constructor leaves it null.
	 */
	public static class MeFindMasterModel {
		private String title;
		private String more;

		private ViewType viewType;

		private TopicModel topicModel;
		private HttpUserModel userModel;
		private NewsModel newsModel;

		private List<TeamChatModel> teamModels;

		public MeFindMasterModel() {
		}

		public MeFindMasterModel(ViewType viewType) {
			this.viewType = viewType;
		}

		/**
		 * The right-hand title text is stored in the more field.
		 */
		public MeFindMasterModel(ViewType viewType, String title,
				String titleRight) {
			this.viewType = viewType;
			this.title = title;
			this.more = titleRight;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public ViewType getViewType() {
			return viewType;
		}

		public void setViewType(ViewType viewType) {
			this.viewType = viewType;
		}

		public String getMore() {
			return more;
		}

		public void setMore(String more) {
			this.more = more;
		}

		public TopicModel getTopicModel() {
			return topicModel;
		}

		public void setTopicModel(TopicModel topicModel) {
			this.topicModel = topicModel;
		}

		public HttpUserModel getUserModel() {
			return userModel;
		}

		public void setUserModel(HttpUserModel userModel) {
			this.userModel = userModel;
		}

		public NewsModel getNewsModel() {
			return newsModel;
		}

		public void setNewsModel(NewsModel newsModel) {
			this.newsModel = newsModel;
		}

		public List<TeamChatModel> getTeamModels() {
			return teamModels;
		}

		public void setTeamModels(List<TeamChatModel> teamModels) {
			this.teamModels = teamModels;
		}
	}

	/**
	 * Callbacks passed by getView to the topic, master and team view items, which call back into
	 * the host when their rows are tapped.
	 */
	public interface OnActionListener {
		void onTopicItemClick();

		void onMasterItemClick(MeFindMasterModel model);

		void onTeamItemClick(TeamChatModel model);

		void onAddFavoriteClick(HttpUserModel userModel);

		void onMoreClick();

	}

	public enum ViewType implements IViewItemAdapter<MeFindMasterModel> {
		TopicTitle(0) {
			@Override
			public IViewItem<MeFindMasterModel> getViewItem(Context context,
					ViewGroup parent) {
				return new TopicTitleViewItem(context, parent);
			}
		},
		TopicText(1) {
			@Override
			public IViewItem<MeFindMasterModel> getViewItem(Context context,
					ViewGroup parent) {
				return new TopicTextViewItem(context, parent);
			}
		},
		Master(2) {
			@Override
			public IViewItem<MeFindMasterModel> getViewItem(Context context,
					ViewGroup parent) {
				return new MasterContentViewItem(context, parent);
			}
		},
		Team(3) {
			@Override
			public IViewItem<MeFindMasterModel> getViewItem(Context context,
					ViewGroup parent) {
				return new TeamContentViewItem(context, parent);
			}
		};

		/**
		 * Must be unique and run from 0 to 3, since it is returned as the ListView item view type.
		 */
		private int type;

		ViewType(int type) {
			this.type = type;
		}

		public int getType() {
			return this.type;
		}
	}
}
