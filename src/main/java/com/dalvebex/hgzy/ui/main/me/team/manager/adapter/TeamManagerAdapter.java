/*
 * Adapter for the team management list, where each row's ViewType value decides both its Android
 * view type and the view item that draws it. DefaultAdapter gets a factory from
 * getViewItemAdapter, and the enum constant returns either a separator line or a
 * TeamManagerViewItem set up for that type. TeamManagerModel holds what a row shows: a title
 * resource, a hint, text or an image address, and a bitmap. It also stores a target class, a
 * result code and team settings for callers to read.
 */
package com.dalvebex.hgzy.ui.main.me.team.manager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.http.base.TeamApplyType;
import com.dalvebex.hgzy.network.http.base.TeamType;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.base.adapter.IViewItem;
import com.dalvebex.hgzy.ui.base.adapter.item.BaseLineViewItem;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;

/**
 * 功能：群管理列表适配器<br>
 * 类描述：每行的 ViewType 决定行类型和行视图
 */
public class TeamManagerAdapter extends DefaultAdapter<TeamManagerAdapter.TeamManagerModel> {

	public TeamManagerAdapter(Context context) {
		super(context);
	}

	@Override
	public int getViewTypeCount() {
		// One view type per enum constant, so a recycled view is only reused for a row of the same
		// type.
		return ViewType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		// An ordinal always lies between 0 and getViewTypeCount() minus one, which is the range
		// ListView requires from getItemViewType.
		return getItem(position).getViewType().ordinal();
	}

	/**
	 * Separator rows return false, so ListView does not treat them as clickable items.
	 */
	@Override
	public boolean isEnabled(int position) {
		// 分隔线不可点
		return getItem(position).getViewType() != ViewType.Line;
	}

	@Override
	public DefaultAdapter.IViewItemAdapter<TeamManagerModel> getViewItemAdapter(int position) {
		// The row's enum constant is itself the factory for its view item.
		return getItem(position).getViewType();
	}

	public static enum ViewType implements DefaultAdapter.IViewItemAdapter<TeamManagerModel> {
		/** 分隔线 */
		Line {
			@Override
			public IViewItem<TeamManagerModel> getViewItem(Context context, ViewGroup viewGroup) {
				return new BaseLineViewItem<TeamManagerModel>(context, viewGroup) {
				};
			}
		},
		/** 标题 + 箭头 */
		Text {
			@Override
			public IViewItem<TeamManagerModel> getViewItem(Context context, ViewGroup viewGroup) {
				return new TeamManagerViewItem(context, viewGroup, this);
			}
		},
		/** 标题 + 右侧内容 */
		TextContent {
			@Override
			public IViewItem<TeamManagerModel> getViewItem(Context context, ViewGroup viewGroup) {
				return new TeamManagerViewItem(context, viewGroup, this);
			}
		},
		/** 标题在上，内容在下 */
		TextContentVertical {
			@Override
			public IViewItem<TeamManagerModel> getViewItem(Context context, ViewGroup viewGroup) {
				return new TeamManagerViewItem(context, viewGroup, this);
			}
		},
		/** 标题 + 头像 */
		ImageContent {
			@Override
			public IViewItem<TeamManagerModel> getViewItem(Context context, ViewGroup viewGroup) {
				return new TeamManagerViewItem(context, viewGroup, this);
			}
		},
		/** 标题 + 标签 */
		Label {
			@Override
			public IViewItem<TeamManagerModel> getViewItem(Context context, ViewGroup viewGroup) {
				return new TeamManagerViewItem(context, viewGroup, this);
			}
		};
	}

	/**
	 * 管理列表的一行
	 */
	private static class TeamManagerViewItem extends DefaultViewItem<TeamManagerModel> {
		/**
		 * The type fixed at construction decides the layout change and how onRefreshView fills the
		 * content.
		 */
		private ViewType viewType;
		private LinearLayout contentLL;
		private TextView titleTV;
		private TextView contentTV;
		private ImageView imageIV;

		public TeamManagerViewItem(Context context, ViewGroup viewGroup, ViewType viewType) {
			super(context, viewGroup);
			this.viewType = viewType;
			// Only the vertical type restacks the row, putting the content under the title at full
			// width.
			if (viewType == ViewType.TextContentVertical) {
				contentLL.setOrientation(LinearLayout.VERTICAL);
				contentTV.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}

		@Override
		public int onCreateLayout() {
			return R.layout.layout_item_team_manager_label;
		}

		@Override
		public void onInitLayout(View view) {
			contentLL = (LinearLayout) view.findViewById(R.id.ll_content);
			titleTV = (TextView) view.findViewById(R.id.tv_title);
			contentTV = (TextView) view.findViewById(R.id.tv_content);
			imageIV = (ImageView) view.findViewById(R.id.iv_image);
		}

		@Override
		public void onRefreshView(int position, TeamManagerModel model) {
			super.onRefreshView(position, model);
			// A title resource of 0 leaves the title view's current text.
			if (model.getTitleRes() != 0) {
				titleTV.setText(model.getTitleRes());
			}
			// Image rows use an in-memory bitmap first, otherwise they load the image from the
			// address in content, and the content view shows the hint resource. With neither a
			// bitmap nor an address, the image view keeps what it had.
			if (viewType == ViewType.ImageContent) {
				imageIV.setVisibility(View.VISIBLE);
				if (model.getBitmap() != null) {
					imageIV.setImageBitmap(model.getBitmap());
				} else if (!StringUtils.isEmpty(model.getContent())) {
					ImageLoaderUtil.getInstance().displaySmallTeamImage(getContext(), model.getContent(), imageIV);
				}
				contentTV.setText(model.getHintRes());
			} else {
				imageIV.setVisibility(View.GONE);
				// All other types hide the image and show the content text, with null shown as "".
				contentTV.setText(model.getContent() == null ? "" : model.getContent());
			}
		}
	}

	public static class TeamManagerModel {
		private ViewType viewType;
		/**
		 * clazz and resultCode are only stored here; nothing in this adapter reads them.
		 */
		private Class<?> clazz;
		private int titleRes;
		private int hintRes;
		private String content;
		private int resultCode;
		private Bitmap bitmap;
		private TeamType teamType;
		private TeamApplyType teamApplyType;

		public TeamManagerModel(ViewType viewType) {
			this.viewType = viewType;
		}

		public TeamManagerModel(ViewType viewType, Class<?> clazz, int titleRes, int resultCode) {
			// Passes empty content to the five-argument constructor.
			this(viewType, clazz, titleRes, "", resultCode);
		}

		public TeamManagerModel(ViewType viewType, Class<?> clazz, int titleRes, String content, int resultCode) {
			this.viewType = viewType;
			this.clazz = clazz;
			this.titleRes = titleRes;
			this.content = content;
			this.resultCode = resultCode;
		}

		/**
		 * 头像行：hintRes 是右侧提示，content 是头像地址
		 */
		public TeamManagerModel(ViewType viewType, Class<?> clazz, int titleRes, int hintRes, String content, int resultCode) {
			this(viewType, clazz, titleRes, content, resultCode);
			// hintRes is set only here, so rows made with the other constructors keep 0.
			this.hintRes = hintRes;
		}

		public ViewType getViewType() {
			return viewType;
		}

		public Class<?> getClazz() {
			return clazz;
		}

		public int getTitleRes() {
			return titleRes;
		}

		public int getHintRes() {
			return hintRes;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public int getResultCode() {
			return resultCode;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}

		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		public TeamType getTeamType() {
			return teamType;
		}

		public void setTeamType(TeamType teamType) {
			this.teamType = teamType;
		}

		public TeamApplyType getTeamApplyType() {
			return teamApplyType;
		}

		public void setTeamApplyType(TeamApplyType teamApplyType) {
			this.teamApplyType = teamApplyType;
		}
	}
}
