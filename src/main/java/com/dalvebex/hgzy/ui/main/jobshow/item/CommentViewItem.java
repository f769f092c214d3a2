/*
 * Draws one comment under a show in the list, with the commenter's name, an optional reply target
 * and the content on one line. Tapping the row reports its position to onCommentsReply. The
 * adapter sets the listener before each bind. The static text builder is shared with
 * CommentDetailViewItem.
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
import com.dalvebex.hgzy.utils.StringUtils;

/**
 * 列表里秀下面的一条评论：“名字 回复 名字: 内容”，点击回复这条评论
 */
public class CommentViewItem extends DefaultViewItem<DynamicModel> {

	private TextView contentTV;
	/**
	 * Set by DynamicAdapter on every bind and may be null, in which case taps do nothing.
	 */
	private DynamicAdapter.OnActionListener onActionListener;

	public CommentViewItem(Context context, ViewGroup viewGroup) {
		super(context, viewGroup);
	}

	public void setOnActionListener(DynamicAdapter.OnActionListener onActionListener) {
		this.onActionListener = onActionListener;
	}

	@Override
	public int onCreateLayout() {
		return R.layout.layout_item_job_show_dynamic_comment;
	}

	@Override
	public void onInitLayout(View view) {
		contentTV = (TextView) view.findViewById(R.id.tv_content);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onActionListener != null) {
					onActionListener.onCommentsReply(getPosition());
				}
			}
		});
	}

	@Override
	public void onRefreshView(int position, DynamicModel model) {
		super.onRefreshView(position, model);
		CommentModel commentModel = model.getCommentModel();
		// A row without a comment model keeps its previous text.
		if (commentModel != null) {
			contentTV.setText(getCommentText(getContext(), commentModel, true));
		}
	}

	/**
	 * 有被回复的人时加上“回复 名字”，withName为true时前面再加评论人的名字
	 */
	static String getCommentText(Context context, CommentModel commentModel, boolean withName) {
		// Worked cases with content "hi": withName true, name A and reply target B give "A <reply
		// text> B: hi". The same with no reply target gives "A: hi". withName false with no reply
		// target gives just "hi", with no colon.
		StringBuilder builder = new StringBuilder();
		if (withName) {
			builder.append(commentModel.getCommentUserName());
		}
		if (!StringUtils.isEmpty(commentModel.getReplyUserName())) {
			// The space is added only when a name already precedes the reply text.
			if (builder.length() > 0) {
				builder.append(" ");
			}
			builder.append(context.getString(R.string.reply_text)).append(" ").append(commentModel.getReplyUserName());
		}
		// The colon is added only when something precedes the content.
		if (builder.length() > 0) {
			builder.append(": ");
		}
		builder.append(commentModel.getCommentContent());
		return builder.toString();
	}
}
