/*
 * Adapter showing one college name per row, taken from getCollege.
 */
package com.dalvebex.hgzy.ui.main.edit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.college.CollegeModel;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;

/**
 * 学校列表, 每行一个学校名
 */
public class CollegeAdapter extends DefaultAdapter<CollegeModel> {

	public CollegeAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflated only when no recycled view is given; the title is set on every call so reused
		// rows show the current item.
		if (convertView == null) {
			convertView = inflater(R.layout.layout_item_college_text, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_title)).setText(getItem(position).getCollege());
		return convertView;
	}
}
