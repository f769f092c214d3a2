/*
 * Row for one topic: shows its name between # marks and reports taps to onTopicItemClick.
 */
package com.dalvebex.hgzy.ui.main.find.master.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.find.master.adapter.FindMasterAdapter;

/**
 * 一个话题，显示为“#话题#”
 */
public class TopicTextViewItem extends DefaultViewItem<FindMasterAdapter.MeFindMasterModel> {

	private TextView contentTV;
	private FindMasterAdapter.OnActionListener onActionListener;

	public TopicTextViewItem(Context context, ViewGroup viewGroup) {
		super(context, viewGroup);
	}

	public void setOnActionListener(FindMasterAdapter.OnActionListener onActionListener) {
		this.onActionListener = onActionListener;
	}

	@Override
	public int onCreateLayout() {
		return R.layout.layout_item_find_master_topic_text;
	}

	@Override
	public void onInitLayout(View view) {
		contentTV = (TextView) view.findViewById(R.id.tv_content);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignored with no listener; the callback carries no arguments, so it can't tell
				// which topic was tapped.
				if (onActionListener != null) {
					onActionListener.onTopicItemClick();
				}
			}
		});
	}

	@Override
	public void onRefreshView(int position, FindMasterAdapter.MeFindMasterModel model) {
		super.onRefreshView(position, model);
		// A topic named abc shows as "#abc#"; a row without a topic shows empty text.
		contentTV.setText(model.getTopicModel() != null ? "#" + model.getTopicModel().getTopicName() + "#" : "");
	}
}
