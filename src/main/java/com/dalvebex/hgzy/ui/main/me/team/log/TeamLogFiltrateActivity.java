/*
 * Lets a team leader choose members, log types and a begin and end date for filtering logs, then
 * hands the choices back to the caller. onCreate restores the previous filter from the launch
 * intent extras. Tapping the member row opens TeamLogFiltrateMemberActivity for a result, and
 * onActivityResult puts the returned members in place of the old ones. The confirm button in the
 * title bar runs onConfirm, which reads the check boxes and text fields and finishes with result
 * code 1008, using the same extra keys this screen reads at launch.
 */
package com.dalvebex.hgzy.ui.main.me.team.log;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.http.base.TeamLogType;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.me.team.create.model.TeamMemberModel;
import com.dalvebex.hgzy.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 日志筛选（组长）：成员、日志类型、起止日期。确认后以 1008 回传 teamMemberModels、logTypes、
 * beginTime、endTime。日期存成 "yyyy-MM-dd "（末尾带空格），TeamLogActivity 直接在后面接时间。
 */
public class TeamLogFiltrateActivity extends BaseActivity {
	/**
	 * Request code for the member picker; onActivityResult only acts on results that carry this
	 * code.
	 */
	private static final int REQUEST_CODE_MEMBER = 1015;

	private String teamID;
	/**
	 * Holds the current member selection, which showMembers displays and onConfirm returns
	 * unchanged. It starts empty, so both methods work when there was no earlier filter.
	 */
	private List<TeamMemberModel> teamMemberModels = new ArrayList<TeamMemberModel>();
	private TextView membersTV;
	private CheckBox dayCB, weekCB, monthCB;
	private EditText beginET, endET;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_log_filtrate_layout);
		Intent intent = getIntent();
		teamID = intent.getStringExtra(TeamLogActivity.TEAMID);
		// A missing extra leaves the list empty; otherwise its elements are added into the field's
		// own list.
		List<TeamMemberModel> members = (List<TeamMemberModel>) intent.getSerializableExtra("teamMemberModels");
		if (members != null) {
			teamMemberModels.addAll(members);
		}
		ArrayList<String> logTypes = intent.getStringArrayListExtra("logTypes");
		String beginTime = intent.getStringExtra("beginTime");
		String endTime = intent.getStringExtra("endTime");

		replaceFragment(R.id.fl_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
				.setLeftItemLeftImageRes(R.drawable.icon_back_black).setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).setTitleRes(R.string.team_log_select_text)
				.setRightItemTextRes(R.string.team_confirm_text)
				.setRightOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onConfirm();
					}
				})));

		membersTV = (TextView) findViewById(R.id.tv_members);
		dayCB = (CheckBox) findViewById(R.id.cb_log_day);
		weekCB = (CheckBox) findViewById(R.id.cb_log_week);
		monthCB = (CheckBox) findViewById(R.id.cb_log_month);
		beginET = (EditText) findViewById(R.id.et_begin_time);
		endET = (EditText) findViewById(R.id.et_end_time);

		dayCB.setText(TeamLogType.Day.getValue());
		weekCB.setText(TeamLogType.Week.getValue());
		monthCB.setText(TeamLogType.Month.getValue());
		// Type codes travel as strings of getType(), so each box is checked by a string match.
		// Without a list, every box keeps its layout default.
		if (logTypes != null) {
			dayCB.setChecked(logTypes.contains(String.valueOf(TeamLogType.Day.getType())));
			weekCB.setChecked(logTypes.contains(String.valueOf(TeamLogType.Week.getType())));
			monthCB.setChecked(logTypes.contains(String.valueOf(TeamLogType.Month.getType())));
		}
		// Dates from an earlier confirm carry an appended space. Trimming here shows the bare date
		// and stops a second space being added on the next confirm.
		beginET.setText(StringUtils.isEmpty(beginTime) ? "" : beginTime.trim());
		endET.setText(StringUtils.isEmpty(endTime) ? "" : endTime.trim());
		showMembers();
		membersTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the team ID is passed, so the picker starts with nothing checked and its
				// result replaces the whole current selection.
				Intent intent = new Intent(TeamLogFiltrateActivity.this, TeamLogFiltrateMemberActivity.class);
				intent.putExtra(TeamLogActivity.TEAMID, teamID);
				startActivityForResult(intent, REQUEST_CODE_MEMBER);
			}
		});
	}

	/**
	 * Joins the selected names with ", ", so members A and B show as "A, B". An empty selection
	 * shows the prompt string instead.
	 */
	private void showMembers() {
		if (teamMemberModels.isEmpty()) {
			membersTV.setText(R.string.team_log_select_member_text);
			return;
		}
		StringBuilder names = new StringBuilder();
		for (TeamMemberModel model : teamMemberModels) {
			if (names.length() > 0) {
				names.append(", ");
			}
			names.append(model.getTeamMemberName());
		}
		membersTV.setText(names.toString());
	}

	private void onConfirm() {
		// Collects type codes in day, week, month order from the checked boxes; with none checked
		// the list is empty, not null.
		ArrayList<String> logTypes = new ArrayList<String>();
		if (dayCB.isChecked()) {
			logTypes.add(String.valueOf(TeamLogType.Day.getType()));
		}
		if (weekCB.isChecked()) {
			logTypes.add(String.valueOf(TeamLogType.Week.getType()));
		}
		if (monthCB.isChecked()) {
			logTypes.add(String.valueOf(TeamLogType.Month.getType()));
		}
		String beginTime = beginET.getText().toString().trim();
		String endTime = endET.getText().toString().trim();
		Intent data = new Intent();
		data.putExtra("teamMemberModels", (Serializable) teamMemberModels);
		data.putExtra("logTypes", logTypes);
		// An empty field is sent as "". Otherwise one space is appended so the receiver can add a
		// time directly after the date.
		data.putExtra("beginTime", StringUtils.isEmpty(beginTime) ? "" : beginTime + " ");
		data.putExtra("endTime", StringUtils.isEmpty(endTime) ? "" : endTime + " ");
		setResult(1008, data);
		finish();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Backing out of the picker gives a different result code, so the earlier selection stays.
		// A 1008 result without a list clears the selection.
		if (requestCode == REQUEST_CODE_MEMBER && resultCode == 1008 && data != null) {
			List<TeamMemberModel> members = (List<TeamMemberModel>) data.getSerializableExtra("teamMemberList");
			teamMemberModels.clear();
			if (members != null) {
				teamMemberModels.addAll(members);
			}
			showMembers();
		}
	}
}
