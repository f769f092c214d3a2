/*
 * The list shows only some comments under a show. This row displays the show's total comment count
 * and opens JobShowDetailActivity for that show when tapped.
 */
package com.dalvebex.hgzy.ui.main.jobshow.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.jobshow.JobShowDetailActivity;
import com.dalvebex.hgzy.ui.main.jobshow.model.DynamicModel;

/**
 * 评论多时列表只显示前几条，这一行“查看全部N条评论”打开秀的详情页
 */
public class CommentListViewItem extends DefaultViewItem<DynamicModel> {

	private TextView contentTV;

	public CommentListViewItem(Context context, ViewGroup viewGroup) {
		super(context, viewGroup);
	}

	@Override
	public int onCreateLayout() {
		return R.layout.layout_item_job_show_dynamic_comment_all;
	}

	@Override
	public void onInitLayout(View view) {
		contentTV = (TextView) view.findViewById(R.id.tv_content);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The show ID is read from the model at tap time, so a recycled row opens the show
				// it is currently bound to.
				Intent intent = new Intent(getContext(), JobShowDetailActivity.class);
				intent.putExtra(JobShowDetailActivity.KEY_JOB_SHOW_ID, getModel().getActID());
				getContext().startActivity(intent);
			}
		});
	}

	@Override
	public void onRefreshView(int position, DynamicModel model) {
		super.onRefreshView(position, model);
		// The formatted resource takes the total count. With 12 comments the row shows the string
		// formatted with 12, not the number of comment rows listed.
		contentTV.setText(getContext().getString(R.string.job_show_comment_count_text, model.getActCommentCount()));
	}
}
