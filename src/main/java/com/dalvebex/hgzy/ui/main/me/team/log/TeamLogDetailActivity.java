/*
 * Shows one team log that arrives as a serialized TeamLogModel, with the team name and a leader
 * flag also read from the Intent. onCreate reads the extras, then the title bar, the views and
 * their texts are set in that order. When isLeader is false the title bar gets an edit item that
 * opens TeamLogEditActivity with request code 1013. An edited model coming back with result 1013
 * is redrawn and passed on to this activity's own caller with the same code.
 */
package com.dalvebex.hgzy.ui.main.me.team.log;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.http.base.TeamLogModel;
import com.dalvebex.hgzy.network.http.base.TeamLogType;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.utils.TimesUtils;
import com.dalvebex.hgzy.utils.ToastUtil;

public class TeamLogDetailActivity extends BaseActivity {
	private TextView log_name_tv, log_source_tv, log_time_tv, log_content_tv;
	private Intent intent;
	private TeamLogModel teamLogModel;
	private String teamName;
	/**
	 * Defaults to true when the extra is missing, which gives the title bar without the edit item.
	 */
	private boolean isLeader = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_log_detail_layout);
		intent = getIntent();
		teamName = intent.getStringExtra("teamName");
		// This extra must be present: the log line below and initTitleBar call its getters
		// directly.
		teamLogModel = (TeamLogModel) intent
				.getSerializableExtra("teamLogModel");
		isLeader = intent.getBooleanExtra("isLeader", true);
		Log.i("logUUID", "TeamLogDetailActivity-logUUID:"
				+ teamLogModel.getLogUUID());
		onInitView();
	}

	public void onInitView() {
		initTitleBar();
		initContentView();
		initData();
	}

	private void initTitleBar() {
		DefaultTitleBarFragment.Builder builder = new DefaultTitleBarFragment.Builder();
		// The edit action appears only when isLeader is false; both branches add the same back
		// button.
		if (isLeader) {
			builder.setLeftItemLeftImageRes(R.drawable.icon_back_black)
					.setLeftOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					});
		} else {
			builder.setLeftItemLeftImageRes(R.drawable.icon_back_black)
					.setLeftOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					})
					.setRightItemTextRes(R.string.edit_text)
					.setRightOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									TeamLogDetailActivity.this,
									TeamLogEditActivity.class);
							if (teamLogModel != null) {
								intent.putExtra("teamLogModel", teamLogModel);
								startActivityForResult(intent, 1013);
							} else {
								ToastUtil.show(TeamLogDetailActivity.this,
										"获取信息失败");
							}

						}
					});
		}

		// Only Day, Week and Month set a title, the same three-way choice TeamLogCreateActivity
		// makes.
		int logType = teamLogModel.getLogType();
		if (logType == TeamLogType.Day.getType()) {
			builder.setTitleText(getString(R.string.team_log_create_title_text,
					TeamLogType.Day.getValue()));
		} else if (logType == TeamLogType.Week.getType()) {
			builder.setTitleText(getString(R.string.team_log_create_title_text,
					TeamLogType.Week.getValue()));
		} else if (logType == TeamLogType.Month.getType()) {
			builder.setTitleText(getString(R.string.team_log_create_title_text,
					TeamLogType.Month.getValue()));
		}
		replaceFragment(R.id.fl_team_log_detail_title,
				DefaultTitleBarFragment.newInstance(builder));
	}

	private void initContentView() {
		log_name_tv = (TextView) findViewById(R.id.log_name_tv);
		log_source_tv = (TextView) findViewById(R.id.log_source_tv);
		log_time_tv = (TextView) findViewById(R.id.log_time_tv);
		log_content_tv = (TextView) findViewById(R.id.log_content_tv);
	}

	private void initData() {
		log_name_tv.setText(teamLogModel.getLogTitle());
		// The team name and the author are joined with an em dash; if the teamName extra is
		// absent, Java string concatenation prints it as null.
		log_source_tv.setText(teamName + "—" + teamLogModel.getUserName());
		String logBeginTime = teamLogModel.getLogBeginTime();
		int logType = teamLogModel.getLogType();
		// Month logs show only year and month, other types show the full date; only the begin time
		// is shown, so a Week range shows just its first day.
		if (logType == TeamLogType.Month.getType()) {
			log_time_tv.setText(TimesUtils.getDateMonthChineStr(TimesUtils
					.getDate(logBeginTime)));
		} else {
			log_time_tv.setText(TimesUtils.getDateChineStr(TimesUtils
					.getDate(logBeginTime)));
		}

		log_content_tv.setText(teamLogModel.getLogContent());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The edit screen sets 1013 as its result code, so both codes must match; leaving the edit
		// screen with back sets no result and leaves this view unchanged.
		if (requestCode == 1013 && resultCode == 1013) {
			teamLogModel = (TeamLogModel) data
					.getSerializableExtra("teamLogModel");
			editCompleteChange(teamLogModel);
			// Forwards the edited data, so this screen's caller also gets 1013 and the new model
			// when this activity finishes.
			setResult(1013, data);
		}
	}

	/**
	 * Repeats initData's updates except the source line, which stays as first drawn.
	 */
	private void editCompleteChange(TeamLogModel teamLogModel) {
		log_name_tv.setText(teamLogModel.getLogTitle());
		String logBeginTime = teamLogModel.getLogBeginTime();
		int logType = teamLogModel.getLogType();
		if (logType == TeamLogType.Month.getType()) {
			log_time_tv.setText(TimesUtils.getDateMonthChineStr(TimesUtils
					.getDate(logBeginTime)));
		} else {
			log_time_tv.setText(TimesUtils.getDateChineStr(TimesUtils
					.getDate(logBeginTime)));
		}
		log_content_tv.setText(teamLogModel.getLogContent());
	}
}
