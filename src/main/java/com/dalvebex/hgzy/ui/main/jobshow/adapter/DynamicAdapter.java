/*
 * Turns a flat list of DynamicModel rows into list views. Each model's ViewType is both its
 * Android view type (by ordinal) and the factory for its row class. After the base class builds or
 * reuses a row, getView hands the current detail flag and listeners to rows that need them. The
 * listeners therefore always match the adapter's latest settings, even on recycled views.
 */
package com.dalvebex.hgzy.ui.main.jobshow.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.base.adapter.IViewItem;
import com.dalvebex.hgzy.ui.main.jobshow.item.CommentDetailViewItem;
import com.dalvebex.hgzy.ui.main.jobshow.item.CommentListViewItem;
import com.dalvebex.hgzy.ui.main.jobshow.item.CommentViewItem;
import com.dalvebex.hgzy.ui.main.jobshow.item.DynamicLineViewItem;
import com.dalvebex.hgzy.ui.main.jobshow.item.DynamicViewItem;
import com.dalvebex.hgzy.ui.main.jobshow.model.DynamicModel;
import com.garvolix.label.tagview.TagInfo;

/**
 * 技能秀列表适配器：一条秀占一行Dynamic，后面跟它的评论行。详情页（setDetail(true)）的评论是Comment_detail行
 */
public class DynamicAdapter extends DefaultAdapter<DynamicModel> {

	/**
	 * Passed to DynamicViewItem on each bind. Only that row uses it, to show the share button and
	 * the list of people who liked the show.
	 */
	private boolean isDetail;
	private OnActionListener onActionListener;
	private OnCommentIconListener onCommentIconListener;

	public DynamicAdapter(Context context) {
		super(context);
	}

	public void setDetail(boolean isDetail) {
		this.isDetail = isDetail;
	}

	public void setOnActionListener(OnActionListener onActionListener) {
		this.onActionListener = onActionListener;
	}

	public void setOnCommentIconListener(OnCommentIconListener onCommentIconListener) {
		this.onCommentIconListener = onCommentIconListener;
	}

	@Override
	public int getViewTypeCount() {
		// Equals the number of ViewType constants. Adding a constant grows this count, and
		// reordering the constants changes their ordinals.
		return ViewType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		// Every model must carry a non-null view type, or this call throws a NullPointerException.
		return getItem(position).getViewType().ordinal();
	}

	@Override
	public IViewItemAdapter<DynamicModel> getViewItemAdapter(int position) {
		// The enum constant itself is the factory that creates the row for this position.
		return getItem(position).getViewType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// 监听每次绑定都交给行，复用的行也拿到当前的监听
		Object object = view.getTag();
		// CommentListViewItem and DynamicLineViewItem take no listeners, so their rows pass
		// through unchanged.
		if (object instanceof DynamicViewItem) {
			((DynamicViewItem) object).setParams(isDetail, onActionListener);
		} else if (object instanceof CommentViewItem) {
			((CommentViewItem) object).setOnActionListener(onActionListener);
		} else if (object instanceof CommentDetailViewItem) {
			((CommentDetailViewItem) object).setListeners(onActionListener, onCommentIconListener);
		}
		return view;
	}

	/**
	 * Each constant creates the row class that draws its kind of model. A model's type is fixed by
	 * the DynamicModel constructor.
	 */
	public enum ViewType implements IViewItemAdapter<DynamicModel> {
		Dynamic {
			@Override
			public IViewItem<DynamicModel> getViewItem(Context context, ViewGroup parent) {
				return new DynamicViewItem(context, parent);
			}
		},
		Comment {
			@Override
			public IViewItem<DynamicModel> getViewItem(Context context, ViewGroup parent) {
				return new CommentViewItem(context, parent);
			}
		},
		Comment_List {
			@Override
			public IViewItem<DynamicModel> getViewItem(Context context, ViewGroup parent) {
				return new CommentListViewItem(context, parent);
			}
		},
		Comment_detail {
			@Override
			public IViewItem<DynamicModel> getViewItem(Context context, ViewGroup parent) {
				return new CommentDetailViewItem(context, parent);
			}
		},
		/**
		 * A spacer row placed between two shows.
		 */
		Line_15_dip {
			@Override
			public IViewItem<DynamicModel> getViewItem(Context context, ViewGroup parent) {
				return new DynamicLineViewItem(context, parent);
			}
		}
	}

	/**
	 * 行上的操作，参数是行在适配器里的位置
	 */
	public interface OnActionListener {
		/**
		 * Receives the tag itself rather than a row position.
		 */
		void onTagClick(TagInfo tag);

		void onShare(int position);

		void onLike(int position);

		void onHeadImageClick(int position);

		void onItemClick(int position);

		void onLongImageClick(int position);

		void onClickTopic(int position);

		void onComment(int position);

		void onCommentsReply(int position);

		void onSpreadDescriptionClick(int position);
	}

	/**
	 * Receives IDs taken from the comment model rather than row positions. In this code only
	 * CommentDetailViewItem calls it.
	 */
	public interface OnCommentIconListener {
		void commentUserIconClick(String userId);

		void commentLikeIconClikc(String commentId);
	}
}
