/*
 * Section header row with the title on the left and an optional more link that calls onMoreClick.
 */
package com.dalvebex.hgzy.ui.main.find.master.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.find.master.adapter.FindMasterAdapter;
import com.dalvebex.hgzy.utils.StringUtils;

/**
 * 一段的标题，右边是“更多”
 */
public class TopicTitleViewItem extends DefaultViewItem<FindMasterAdapter.MeFindMasterModel> {

	private TextView titleTV;
	private TextView moreTV;
	private FindMasterAdapter.OnActionListener onActionListener;

	public TopicTitleViewItem(Context context, ViewGroup viewGroup) {
		super(context, viewGroup);
	}

	public void setOnActionListener(FindMasterAdapter.OnActionListener onActionListener) {
		this.onActionListener = onActionListener;
	}

	@Override
	public int onCreateLayout() {
		return R.layout.layout_item_find_master_topic_title;
	}

	@Override
	public void onInitLayout(View view) {
		titleTV = (TextView) view.findViewById(R.id.tv_title);
		moreTV = (TextView) view.findViewById(R.id.tv_more);
		moreTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignored with no listener set.
				if (onActionListener != null) {
					onActionListener.onMoreClick();
				}
			}
		});
	}

	@Override
	public void onRefreshView(int position, FindMasterAdapter.MeFindMasterModel model) {
		super.onRefreshView(position, model);
		// Both texts are set on every refresh so reused headers don't keep older values.
		titleTV.setText(model.getTitle());
		moreTV.setText(model.getMore());
		// The more link shows only when the model's more text is non-empty; otherwise it is hidden
		// and takes no space.
		moreTV.setVisibility(StringUtils.isEmpty(model.getMore()) ? View.GONE : View.VISIBLE);
	}
}
