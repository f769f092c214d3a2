/*
 * Sets up rows for a plain list adapter of strings: each new row inflates the consulted-item
 * layout once and stores a holder with its icon, name and time views as the row's tag. Recycled
 * rows skip inflation. Both kinds of row are then passed to the base adapter's getView.
 */
package com.dalvebex.hgzy.ui.main.practice.task.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.views.CircleImageView;

public class TaskConsultedAdapter extends DefaultAdapter<String> {

	public TaskConsultedAdapter(Context context) {
		super(context);
	}

	/**
	 * Holder cached on the row view through setTag, so the three child views are looked up only
	 * once per inflated row.
	 */
	class ViewHolder {
		CircleImageView siv_consult_person_icon;
		TextView tv_consult_person_name;
		TextView tv_task_consult_time;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means the list has no recycled row to reuse, so a new row is inflated
		// and its holder built.
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			convertView = getInflater().inflate(R.layout.item_task_consulted_layout, null);
			holder.siv_consult_person_icon = (CircleImageView) convertView.findViewById(R.id.siv_consult_person_icon);
			holder.tv_consult_person_name = (TextView) convertView.findViewById(R.id.tv_consult_person_name);
			holder.tv_task_consult_time = (TextView) convertView.findViewById(R.id.tv_task_consult_time);
			// The holder is stored as the row's tag here so that a later call with this row as
			// convertView can read it back.
			convertView.setTag(holder);
		} else {
			ViewHolder viewHolder = (ViewHolder) convertView.getTag(); // 重新获取ViewHold
		}
		// The filled convertView is handed to the base adapter, so any binding it does applies to
		// this row.
		return super.getView(position, convertView, parent);
	}

}
