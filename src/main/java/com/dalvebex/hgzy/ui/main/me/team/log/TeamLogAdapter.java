/*
 * Adapts the team log list. Each MeTeamLogModel carries a ViewType constant, and the adapter uses
 * that constant both as the Android view type number and as the factory that builds the row's view
 * item. Text rows use TeamLogTextViewItem and Image rows use TeamLogImageViewItem.
 */
package com.dalvebex.hgzy.ui.main.me.team.log;

import android.content.Context;
import android.view.ViewGroup;

import com.dalvebex.hgzy.network.http.base.TeamLogModel;
import com.dalvebex.hgzy.ui.base.BaseFragment;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.base.adapter.IViewItem;
import com.dalvebex.hgzy.ui.main.me.team.log.item.TeamLogImageViewItem;
import com.dalvebex.hgzy.ui.main.me.team.log.item.TeamLogTextViewItem;

public class TeamLogAdapter extends DefaultAdapter<TeamLogAdapter.MeTeamLogModel> {

	public TeamLogAdapter(Context context) {
		super(context);
	}

	@Override
	public int getViewTypeCount() {
		// Android requires getItemViewType to return 0 up to this count minus 1. Text(0) and
		// Image(1) satisfy that, so any new constant must take the next number.
		return ViewType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getViewType().type;
	}

	@Override
	public DefaultAdapter.IViewItemAdapter<MeTeamLogModel> getViewItemAdapter(int position) {
		// The enum constant itself acts as the factory, so the row type and its view item cannot
		// get out of step.
		return getItem(position).getViewType();
	}

	/**
	 * 功能：所有的ViewType<br>
	 * <p>
	 * 类描述：所有的ViewType
	 * 
	 */
	public static enum ViewType implements DefaultAdapter.IViewItemAdapter<MeTeamLogModel> {
		Text(0) {
			@Override
			public IViewItem<MeTeamLogModel> getViewItem(Context context, ViewGroup viewGroup) {
				return new TeamLogTextViewItem(context, viewGroup);
			}
		},
		Image(1) {
			@Override
			public IViewItem<MeTeamLogModel> getViewItem(Context context, ViewGroup viewGroup) {
				return new TeamLogImageViewItem(context, viewGroup);
			}
		};

		private int type;

		ViewType(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}
	}

	public static class MeTeamLogModel {
		private ViewType viewType;
		private TeamLogModel teamLogModel;

		/**
		 * Optional class that getFragment instantiates.
		 */
		private Class<?> clazz;
		public Class<?> getClazz() {
			return clazz;
		}

		public void setClazz(Class<?> clazz) {
			this.clazz = clazz;
		}

		public MeTeamLogModel() {
		}
		

		public MeTeamLogModel(ViewType viewType) {
			this.viewType = viewType;
		}

		public MeTeamLogModel(ViewType viewType, TeamLogModel teamLogModel) {
			this.viewType = viewType;
			this.teamLogModel = teamLogModel;
		}

		public ViewType getViewType() {
			return viewType;
		}

		public void setViewType(ViewType viewType) {
			this.viewType = viewType;
		}

		public TeamLogModel getTeamLogModel() {
			return teamLogModel;
		}

		public void setTeamLogModel(TeamLogModel teamLogModel) {
			this.teamLogModel = teamLogModel;
		}

		/**
		 * Builds a new instance on every call through the no-argument constructor. It returns null
		 * when clazz is unset, when the object is not a BaseFragment, or when instantiation
		 * throws.
		 */
		public BaseFragment getFragment() {
			try {
				if (clazz != null) {
					Object object = clazz.newInstance();
					if (object instanceof BaseFragment) {
						return (BaseFragment) object;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
