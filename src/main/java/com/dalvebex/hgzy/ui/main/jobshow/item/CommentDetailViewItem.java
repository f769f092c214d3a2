/*
 * Draws one comment on the detail page. The avatar, or a default icon when there is no image URL,
 * sits beside the commenter's name, the relative time and the text. The adapter sets both
 * listeners before each bind. A tap on the avatar reports the commenter's user ID, and a tap
 * anywhere else on the row reports the row position for a reply.
 */
package com.dalvebex.hgzy.ui.main.jobshow.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.jobshow.CommentModel;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.jobshow.adapter.DynamicAdapter;
import com.dalvebex.hgzy.ui.main.jobshow.model.DynamicModel;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.TimesUtils;
import com.dalvebex.hgzy.views.CircleImageView;

/**
 * 详情页的一条评论：头像（点击看评论人）、名字、时间、内容，点击回复这条评论
 */
public class CommentDetailViewItem extends DefaultViewItem<DynamicModel> {

	private CircleImageView headerIV;
	private TextView nameTV;
	private TextView timeTV;
	private TextView contentTV;
	/**
	 * Both listeners are replaced through setListeners on every bind and may be null.
	 */
	private DynamicAdapter.OnActionListener onActionListener;
	private DynamicAdapter.OnCommentIconListener onCommentIconListener;

	public CommentDetailViewItem(Context context, ViewGroup viewGroup) {
		super(context, viewGroup);
	}

	public void setListeners(DynamicAdapter.OnActionListener onActionListener,
			DynamicAdapter.OnCommentIconListener onCommentIconListener) {
		this.onActionListener = onActionListener;
		this.onCommentIconListener = onCommentIconListener;
	}

	@Override
	public int onCreateLayout() {
		return R.layout.layout_item_job_show_dynamic_comment_detail;
	}

	@Override
	public void onInitLayout(View view) {
		headerIV = (CircleImageView) view.findViewById(R.id.iv_header);
		nameTV = (TextView) view.findViewById(R.id.tv_name);
		timeTV = (TextView) view.findViewById(R.id.tv_dynamic_time);
		contentTV = (TextView) view.findViewById(R.id.tv_content);
		headerIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tap is ignored when the row has no comment model, because there is no user
				// ID to report.
				if (onCommentIconListener != null && getModel().getCommentModel() != null) {
					onCommentIconListener.commentUserIconClick(getModel().getCommentModel().getCommentUserID());
				}
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onActionListener != null) {
					// getPosition is read at tap time, so a recycled row reports its latest bound
					// position.
					onActionListener.onCommentsReply(getPosition());
				}
			}
		});
	}

	@Override
	public void onRefreshView(int position, DynamicModel model) {
		super.onRefreshView(position, model);
		CommentModel commentModel = model.getCommentModel();
		// A row without a comment model keeps whatever text and image its views already show.
		if (commentModel == null) {
			return;
		}
		if (!StringUtils.isEmpty(commentModel.getCommentUserImageUrl())) {
			ImageLoaderUtil.getInstance().displaySmallHeadImage(getContext(), commentModel.getCommentUserImageUrl(), headerIV);
		} else {
			headerIV.setImageResource(R.drawable.icon_member_default_img);
		}
		nameTV.setText(commentModel.getCommentUserName());
		// An empty creation time shows as blank. Otherwise TimesUtils turns it into text relative
		// to now.
		timeTV.setText(StringUtils.isEmpty(commentModel.getCreateOn()) ? "" : TimesUtils.getDataBefore(commentModel.getCreateOn()));
		// The name is left out of the text because nameTV already shows it. For example, a reply
		// to B reads "<reply text> B: <content>".
		contentTV.setText(CommentViewItem.getCommentText(getContext(), commentModel, false));
	}
}
