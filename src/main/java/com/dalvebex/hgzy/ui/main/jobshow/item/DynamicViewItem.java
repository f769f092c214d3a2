/*
 * Binds one show row and forwards every tap to DynamicAdapter's action listener with the row's
 * current position. onInitLayout looks up the views and attaches listeners once. onRefreshView
 * fills them from the model on each bind, explicitly resetting visibility and line limits because
 * rows are recycled. setParams runs after the bind and settles the parts that depend on the detail
 * page: the share button and the line of people who liked the show.
 */
package com.dalvebex.hgzy.ui.main.jobshow.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.jobshow.ActivityUserModel;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.jobshow.adapter.DynamicAdapter;
import com.dalvebex.hgzy.ui.main.jobshow.model.DynamicModel;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.Tools;
import com.dalvebex.hgzy.views.CircleImageView;
import com.garvolix.label.model.TagInfoModel;
import com.garvolix.label.tagview.TagInfo;

/**
 * 一条技能秀：头像、名字、时间、描述（超过3行可展开）、图片、标签、话题、点赞和评论个数。
 * 详情页还显示点赞的人和分享按钮。
 */
public class DynamicViewItem extends DefaultViewItem<DynamicModel> {

	/** 描述收起时显示的行数 */
	private static final int SHRINK_LINES = 3;

	private CircleImageView headerIV;
	private TextView nameTV;
	private TextView timeTV;
	private TextView descriptionTV;
	private TextView spreadTV;
	private ImageView imageIV;
	private LinearLayout tagsLL;
	private TextView topicTV;
	private TextView likersTV;
	private TextView likeTV;
	private TextView commentTV;
	private ImageView shareIV;

	/**
	 * Holds the detail-page flag from the last setParams call. The check in refreshLikers depends
	 * on it.
	 */
	private boolean isDetail;
	/**
	 * Replaced on every bind and may be null, so each listener checks for null before calling.
	 */
	private DynamicAdapter.OnActionListener onActionListener;

	public DynamicViewItem(Context context, ViewGroup viewGroup) {
		super(context, viewGroup);
	}

	/**
	 * 每次绑定前由适配器设置，复用的行也拿到当前的设置
	 */
	public void setParams(boolean isDetail, DynamicAdapter.OnActionListener onActionListener) {
		// This call needs onInitLayout to have run already, because shareIV is used below.
		this.isDetail = isDetail;
		this.onActionListener = onActionListener;
		shareIV.setVisibility(isDetail ? View.VISIBLE : View.GONE);
		// onRefreshView has just drawn the likers with the previous flag, so they are redrawn with
		// the new one. No model is bound before the first bind.
		if (getModel() != null) {
			refreshLikers(getModel());
		}
	}

	@Override
	public int onCreateLayout() {
		return R.layout.layout_item_job_show_dynamic;
	}

	@Override
	public void onInitLayout(View view) {
		headerIV = (CircleImageView) view.findViewById(R.id.iv_header);
		nameTV = (TextView) view.findViewById(R.id.tv_name);
		timeTV = (TextView) view.findViewById(R.id.tv_dynamic_time);
		descriptionTV = (TextView) view.findViewById(R.id.tv_content);
		spreadTV = (TextView) view.findViewById(R.id.tv_dynamic_spread);
		imageIV = (ImageView) view.findViewById(R.id.iv_image);
		tagsLL = (LinearLayout) view.findViewById(R.id.ll_dynamic_tags);
		topicTV = (TextView) view.findViewById(R.id.tv_dynamic_topic);
		likersTV = (TextView) view.findViewById(R.id.tv_dynamic_likers);
		likeTV = (TextView) view.findViewById(R.id.tv_dynamic_like);
		commentTV = (TextView) view.findViewById(R.id.tv_dynamic_comment);
		shareIV = (ImageView) view.findViewById(R.id.iv_dynamic_share);

		// 点击时才读当前位置，复用的行报告的是最后绑定的位置
		headerIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onActionListener != null) {
					onActionListener.onHeadImageClick(getPosition());
				}
			}
		});
		nameTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onActionListener != null) {
					onActionListener.onHeadImageClick(getPosition());
				}
			}
		});
		// One listener serves both the whole row and the image, so both open the show the same
		// way.
		View.OnClickListener itemClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onActionListener != null) {
					onActionListener.onItemClick(getPosition());
				}
			}
		};
		view.setOnClickListener(itemClickListener);
		imageIV.setOnClickListener(itemClickListener);
		imageIV.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (onActionListener != null) {
					onActionListener.onLongImageClick(getPosition());
				}
				// Returning true consumes the long press, so the image's click does not also fire.
				return true;
			}
		});
		spreadTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onActionListener != null) {
					onActionListener.onSpreadDescriptionClick(getPosition());
				}
			}
		});
		topicTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onActionListener != null) {
					onActionListener.onClickTopic(getPosition());
				}
			}
		});
		likeTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onActionListener != null) {
					onActionListener.onLike(getPosition());
				}
			}
		});
		commentTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onActionListener != null) {
					onActionListener.onComment(getPosition());
				}
			}
		});
		shareIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onActionListener != null) {
					onActionListener.onShare(getPosition());
				}
			}
		});
	}

	@Override
	public void onRefreshView(int position, DynamicModel model) {
		super.onRefreshView(position, model);
		// An empty avatar URL shows the default member icon instead.
		if (!StringUtils.isEmpty(model.getActUserImageUrl())) {
			ImageLoaderUtil.getInstance().displaySmallHeadImage(getContext(), model.getActUserImageUrl(), headerIV);
		} else {
			headerIV.setImageResource(R.drawable.icon_member_default_img);
		}
		nameTV.setText(model.getCreator());
		// createOn is shown as it is, with no formatting here.
		timeTV.setText(model.getCreateOn());

		String description = model.getActDescription();
		if (StringUtils.isEmpty(description)) {
			descriptionTV.setVisibility(View.GONE);
			spreadTV.setVisibility(View.GONE);
		} else {
			descriptionTV.setVisibility(View.VISIBLE);
			descriptionTV.setText(description);
			// 按换行和大约每行的字数估算是否超过3行，超过才给出展开/收起
			boolean isLong = description.split("\n").length > SHRINK_LINES || description.length() > SHRINK_LINES * 20;
			if (isLong) {
				spreadTV.setVisibility(View.VISIBLE);
				spreadTV.setText(model.isSpread() ? R.string.job_show_description_shrinkup : R.string.job_show_description_spread);
				// The spread flag on the model decides the state, so the expanded or collapsed
				// choice survives recycling.
				descriptionTV.setMaxLines(model.isSpread() ? Integer.MAX_VALUE : SHRINK_LINES);
			} else {
				spreadTV.setVisibility(View.GONE);
				// The line limit is reset because a recycled row may still be capped at 3 lines.
				descriptionTV.setMaxLines(Integer.MAX_VALUE);
			}
		}

		// With no image URL the image is hidden and keeps no space.
		if (!StringUtils.isEmpty(model.getActImageUrl())) {
			imageIV.setVisibility(View.VISIBLE);
			ImageLoaderUtil.getInstance().displayMediumHeadImage(getContext(), model.getActImageUrl(), imageIV);
		} else {
			imageIV.setVisibility(View.GONE);
		}

		refreshTags(model);

		if (!StringUtils.isEmpty(model.getTopicName())) {
			topicTV.setVisibility(View.VISIBLE);
			topicTV.setText("#" + model.getTopicName() + "#");
		} else {
			topicTV.setVisibility(View.GONE);
		}

		// The count text is the like label, a space, then the number, for example "<like text> 5".
		likeTV.setText(getString(R.string.like_text) + " " + model.getActLikeCount());
		likeTV.setSelected(model.getLike());
		// Liked shows are drawn in red text and the rest in gray. setSelected lets a selector
		// drawable in the layout follow the same state.
		likeTV.setTextColor(model.getLike() ? 0xFFE0474C : 0xFF666666);
		commentTV.setText(getString(R.string.comment_text) + " " + model.getActCommentCount());
		// isDetail may still hold the previous bind's value here. setParams draws this part again
		// right after.
		refreshLikers(model);
	}

	/**
	 * 标签一个一个排成一行，点击时交出TagInfo
	 */
	private void refreshTags(DynamicModel model) {
		// Old tag views are removed first, because a recycled row would otherwise keep adding to
		// them.
		tagsLL.removeAllViews();
		if (model.getActTags() == null || model.getActTags().isEmpty()) {
			tagsLL.setVisibility(View.GONE);
			return;
		}
		tagsLL.setVisibility(View.VISIBLE);
		// Every tag gets 4dp of padding with 8dp on the right, which serves as the gap before the
		// next tag.
		int padding = Tools.dip2px(getContext(), 4);
		for (TagInfoModel tagInfoModel : model.getActTags()) {
			// A new TagInfo is created for each tag, and each click listener captures its own
			// copy.
			final TagInfo tagInfo = new TagInfo();
			tagInfo.title = tagInfoModel.getTitle();
			tagInfo.direction = tagInfoModel.getDirection();
			TextView tagTV = new TextView(getContext());
			tagTV.setText(tagInfo.title);
			tagTV.setTextColor(0xFF3A7BD5);
			tagTV.setPadding(padding, padding, padding * 2, padding);
			tagTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onActionListener != null) {
						onActionListener.onTagClick(tagInfo);
					}
				}
			});
			tagsLL.addView(tagTV);
		}
	}

	/**
	 * 点赞的人只在详情页显示
	 */
	private void refreshLikers(DynamicModel model) {
		// Names are joined with ", ", so likers A and B show as "♥ A, B".
		StringBuilder builder = new StringBuilder();
		if (model.getActLikeUser() != null) {
			for (ActivityUserModel userModel : model.getActLikeUser()) {
				if (builder.length() > 0) {
					builder.append(", ");
				}
				builder.append(userModel.getUserName());
			}
		}
		// The line is hidden when not on the detail page, and also when the like list is null or
		// empty.
		if (isDetail && builder.length() > 0) {
			likersTV.setVisibility(View.VISIBLE);
			likersTV.setText("\u2665 " + builder);
		} else {
			likersTV.setVisibility(View.GONE);
		}
	}
}
