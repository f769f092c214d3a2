/*
 * Shows the practice task list, giving every item the same static row layout; the String items are
 * never read.
 */
package com.dalvebex.hgzy.ui.main.practice.task.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;

/**
 * 实践任务列表适配器. 任务还没有数据, 每行只显示任务行的布局
 */
public class PracticeTaskAdapter extends DefaultAdapter<String> {

	public PracticeTaskAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled row is offered, so each row view is created once.
			convertView = getInflater().inflate(R.layout.item_practice_task_layout, parent, false);
		}
		return convertView;
	}

}
