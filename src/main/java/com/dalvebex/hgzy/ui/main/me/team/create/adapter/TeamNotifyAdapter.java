/*
 * Lists team notices using a plain view-holder pattern. getView inflates a row only once, keeps
 * its three child views in a ViewHold tag, and rebinds the title, read colour, publish date and
 * delete button on every call. The delete button reports its notice through
 * OnActionNotifyListener.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.team.TeamNotifyModel;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.utils.TimesUtils;

public class TeamNotifyAdapter extends DefaultAdapter<TeamNotifyModel>{

	public TeamNotifyAdapter(Context context) {
		super(context);
	}
	
	private OnActionNotifyListener onActionNotifyListener;
	
	public void setOnActionNotifyListener(
			OnActionNotifyListener onActionNotifyListener) {
		this.onActionNotifyListener = onActionNotifyListener;
	}

	/**
	 * Caches the child views so that a recycled row skips findViewById.
	 */
	class ViewHold{
		TextView title;
		TextView date;
		ImageView iv_delete;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if(convertView == null){
			convertView = getInflater().inflate(R.layout.layout_item_me_team_notify, parent, false);
			viewHold = new ViewHold();
			viewHold.title = (TextView)convertView.findViewById(R.id.textView_title);
			viewHold.date = (TextView)convertView.findViewById(R.id.textView_date);
			viewHold.iv_delete = (ImageView)convertView.findViewById(R.id.iv_delete);
			convertView.setTag(viewHold);
		}else{
			viewHold = (ViewHold)convertView.getTag();
		}
		final TeamNotifyModel notify = getItem(position);
		viewHold.title.setText(notify.getNoticeTitle());
		// Only the string "0" gives black text; any other value, null included, gives grey.
		if("0".equals(notify.getIsRead())){
			viewHold.title.setTextColor(Color.BLACK);
		}else{
			viewHold.title.setTextColor(Color.GRAY);
		}
		viewHold.date.setText(TimesUtils.getDateStr(TimesUtils.getDateTime(notify.getPublishTime())));
		
		// Visibility is set in both branches so that a recycled row does not keep the previous
		// notice's delete button state.
		if(notify.isShowDelete()){
			viewHold.iv_delete.setVisibility(View.VISIBLE);
		}else{
			viewHold.iv_delete.setVisibility(View.GONE);
		}
		// A new click listener is set on each bind so that it captures this position's notice, and
		// a recycled button never reports an old notice. If no listener has been set, the tap does
		// nothing.
		viewHold.iv_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(onActionNotifyListener!=null){
					onActionNotifyListener.onDeleteClick(notify);
				}
			}
		});
		
		return convertView;
	}

	public interface OnActionNotifyListener{
		void onDeleteClick(TeamNotifyModel model);
	}
}
