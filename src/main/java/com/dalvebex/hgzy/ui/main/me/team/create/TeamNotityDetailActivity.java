/*
 * Shows one team notice passed as a serializable "content" extra and marks it read in the local
 * notice table the first time it is opened. Both the title-bar back button and the hardware back
 * key go through back(), which returns the possibly updated model with result code 1010 so the
 * caller can refresh its copy.
 */
package com.dalvebex.hgzy.ui.main.me.team.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.team.TeamNotifyModel;
import com.dalvebex.hgzy.db.team.TeamNotifyTable;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;

/**
 * 公告详情：显示 content 里的公告，打开即记为已读（isRead "1"，写回公告表），
 * 返回时以 1010 回传 teamNotifyModel 供列表同步已读状态。
 */
public class TeamNotityDetailActivity extends BaseActivity {
	private TeamNotifyModel teamNotifyModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_team_notify_detail_layout);
		teamNotifyModel = (TeamNotifyModel) getIntent().getSerializableExtra("content");
		replaceFragment(R.id.fl_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
				.setLeftItemLeftImageRes(R.drawable.icon_back_black).setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						back();
					}
				}).setTitleRes(R.string.team_notify_detail_text)));
		if (teamNotifyModel != null) {
			((TextView) findViewById(R.id.tv_title)).setText(teamNotifyModel.getNoticeTitle());
			((TextView) findViewById(R.id.tv_name)).setText(teamNotifyModel.getPublisher());
			((TextView) findViewById(R.id.tv_time)).setText(teamNotifyModel.getPublishTime());
			((TextView) findViewById(R.id.tv_content)).setText(teamNotifyModel.getNoticeContent());
			// The table is written only when the flag actually changes, so reopening a notice
			// already read causes no database update.
			if (!"1".equals(teamNotifyModel.getIsRead())) {
				teamNotifyModel.setIsRead("1");
				new TeamNotifyTable(this).update(teamNotifyModel);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void back() {
		Intent data = new Intent();
		// When the "content" extra was missing this is null, and the caller still receives code
		// 1010.
		data.putExtra("teamNotifyModel", teamNotifyModel);
		setResult(1010, data);
		finish();
	}
}
