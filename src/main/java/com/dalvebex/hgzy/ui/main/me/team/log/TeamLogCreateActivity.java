/*
 * Collects a new team log (title, content, and either one date or a start/end range, depending on
 * the log type read from the launching Intent) and submits it through
 * TeamApiClient.addPracticeLog. onCreate reads the type and team id, then builds the title bar and
 * wires the views. Taps on the date fields open a WheelDialog whose callback writes daytime,
 * beginTime or endTime, and addPracticeLog reads those fields back when the submit button is
 * pressed. On success the returned TeamLogModel is put on the launching Intent and returned with
 * result code 1009 before the activity finishes.
 */
package com.dalvebex.hgzy.ui.main.me.team.log;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.TeamLogModel;
import com.dalvebex.hgzy.network.http.base.TeamLogType;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.network.http.team.addPracticeLog.AddPracticeLogBinding;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.base.ProgressDialogFragment;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.TimesUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.widget.WheelDialog;

import java.util.Date;

public class TeamLogCreateActivity extends BaseActivity {

	private EditText log_title_et, log_content_et;
	private TextView log_endDate_tv, log_startDate_tv, log_date_tv,
			log_weekmonth_date_tv, log_day_date_tv, tv_num;
	private Button log_submit_btn;
	/**
	 * Holds the raw picked string for Day and Month logs; log_date_tv may show a reformatted month
	 * instead, so submission reads this field rather than the view.
	 */
	protected String daytime;// 日志日期
	/**
	 * Reset to an empty string when a pick would put it after endTime, so addPracticeLog then asks
	 * for a start date again.
	 */
	private String beginTime; // 开始时间
	private String endTime;// 结束时间
	/**
	 * Kept so the success callback can put the created model on the same Intent that started this
	 * activity and return it with setResult.
	 */
	private Intent intent;
	private String teamID;// 交换组织编号
	/**
	 * Defaults to 0 when the extra is absent; a value matching none of Day, Week or Month sets no
	 * title text, and initContentView shows the start/end row.
	 */
	private int logType;// 日志类型
	private LinearLayout log_date_ll, log_weekmonth_date_ll;
	/**
	 * Created on the first submit and reused for later submits.
	 */
	private ProgressDialogFragment.ProgressDialog progressDialog;
	private int num = 0;// 已输入的字数
	/**
	 * Also the LengthFilter limit on the content field, so num cannot exceed it.
	 */
	private int maxnum = 2000;// 总共能输入的字数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_log_create_layout);
		intent = getIntent();
		logType = intent.getIntExtra(TeamLogActivity.LOG_TYPE, 0);
		teamID = intent.getStringExtra(TeamLogActivity.TEAMID);
		// The views are looked up only after setContentView above, so this call must stay after
		// it.
		onInitView();
	}

	public void onInitView() {
		initTitleBar();
		initContentView();
	}

	private void initTitleBar() {
		DefaultTitleBarFragment.Builder builder = new DefaultTitleBarFragment.Builder();

		builder.setLeftItemLeftImageRes(R.drawable.icon_back_black)
				.setLeftOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		// Only the three known types set a title; any other value leaves the builder without title
		// text.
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
		replaceFragment(R.id.fl_team_log_create_title,
				DefaultTitleBarFragment.newInstance(builder));
	}

	private void initContentView() {
		log_title_et = (EditText) findViewById(R.id.log_title_et);
		// setFilters replaces the field's existing filters, so this 30-character cap is the only
		// filter on the title.
		log_title_et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				30) });// 设置标题的可输入的字符
		log_content_et = (EditText) findViewById(R.id.log_content_et);

		log_content_et
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						maxnum) });// 设置内容的可输入的字符
		// 加一句显示字数的textview
		tv_num = (TextView) findViewById(R.id.tv_num);
		// Shows the starting count, 0 of 2000, before any typing; the watcher keeps it current
		// afterwards.
		tv_num.setText(getString(R.string.edit_num_text, String.valueOf(num),
				String.valueOf(maxnum)));
		// 内容输入框的监听事件
		watchContentLength();

		log_date_ll = (LinearLayout) findViewById(R.id.log_date_ll);
		log_day_date_tv = (TextView) findViewById(R.id.log_day_date_tv);

		log_weekmonth_date_ll = (LinearLayout) findViewById(R.id.log_weekmonth_date_ll);
		log_weekmonth_date_tv = (TextView) findViewById(R.id.log_weekmonth_date_tv);

		// Day and Month use the single date row (log_date_tv); every other type, Week included,
		// uses the start/end row.
		if (logType == TeamLogType.Day.getType()
				|| logType == TeamLogType.Month.getType()) {
			log_date_ll.setVisibility(View.VISIBLE);
			log_weekmonth_date_ll.setVisibility(View.GONE);

			if (logType == TeamLogType.Day.getType()) {
				log_day_date_tv.setText(getString(
						R.string.team_log_create_week_date_text,
						TeamLogType.Day.getValue()));
			} else if (logType == TeamLogType.Month.getType()) {
				log_day_date_tv.setText(getString(
						R.string.team_log_create_week_date_text,
						TeamLogType.Month.getValue()));
			}

		} else {
			log_date_ll.setVisibility(View.GONE);
			log_weekmonth_date_ll.setVisibility(View.VISIBLE);

			// Only Week gets a label here; any other type shows the row with its layout text
			// unchanged.
			if (logType == TeamLogType.Week.getType()) {
				log_weekmonth_date_tv
						.setText(getString(
								R.string.team_log_create_week_date_text,
								TeamLogType.Week.getValue()));
			}
		}
		log_date_tv = (TextView) findViewById(R.id.log_date_tv);
		// Each view gets its own listener instance, but every instance switches on the clicked
		// view's id, so they all behave the same.
		log_date_tv.setOnClickListener(createOnClickListener());

		log_startDate_tv = (TextView) findViewById(R.id.log_startDate_tv);
		log_startDate_tv.setOnClickListener(createOnClickListener());

		log_endDate_tv = (TextView) findViewById(R.id.log_endDate_tv);
		log_endDate_tv.setOnClickListener(createOnClickListener());

		log_submit_btn = (Button) findViewById(R.id.log_submit_btn);
		log_submit_btn.setOnClickListener(createOnClickListener());

	}

	private void watchContentLength() {
		log_content_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// s is the whole current text, so typing, deleting and pasting are all counted the
				// same way.
				num = s.length();
				tv_num.setText(getString(R.string.edit_num_text,
						String.valueOf(num), String.valueOf(maxnum)));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private OnClickListener createOnClickListener() {
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				String time;
				switch (v.getId()) {
				case R.id.log_date_tv:

					// For Month the view shows a reformatted month string, so the raw daytime is
					// passed to preselect the wheel; for Day the view text already equals daytime.
					if (logType == TeamLogType.Month.getType()) {
						time = daytime;
					} else {
						time = log_date_tv.getText().toString();
					}
					showWheelDialog(v.getId(), time);
					break;
				case R.id.log_startDate_tv:
					time = log_startDate_tv.getText().toString();
					showWheelDialog(v.getId(), time);
					break;
				case R.id.log_endDate_tv:
					time = log_endDate_tv.getText().toString();
					showWheelDialog(v.getId(), time);
					break;
				case R.id.log_submit_btn:
					addPracticeLog();
					break;
				}
			}
		};
		return onClickListener;
	}

	// 显示时间控件
	private void showWheelDialog(final int idRes, String time) {
		WheelDialog wheelDialog = new WheelDialog(this);
		// Month logs hide the day column, so only year and month can be picked.
		if (logType == TeamLogType.Month.getType()) {
			wheelDialog.setShowDay(false);
		} else {
			wheelDialog.setShowDay(true);
		}
		wheelDialog.setSelectDate(true);
		wheelDialog.setTime(time);
		wheelDialog.setTitle(getString(R.string.team_log_date_title));
		wheelDialog.setOnTimeListener(new WheelDialog.OnTimeListener() {
			@Override
			public void onTime(String time) {
				// idRes was captured when the dialog opened, so the picked time goes to the field
				// that was tapped.
				switch (idRes) {
				case R.id.log_date_tv:
					daytime = time;
					if (logType == TeamLogType.Month.getType()) {
						// Month picks are parsed and reformatted for display only; daytime keeps
						// the full picked string that is submitted.
						log_date_tv
								.setText(TimesUtils
										.getDateMonthStr(TimesUtils
												.getDateMonth(daytime)));
					} else {
						log_date_tv.setText(daytime);
					}
					break;
				case R.id.log_startDate_tv:
					beginTime = time;
					log_startDate_tv.setText(beginTime);
					// Order is checked only once both ends are set. Equal dates pass, because only
					// an end strictly before the begin is rejected: begin and end on the same day
					// are kept, while an end one day before the begin clears the new begin.
					if (!StringUtils.isEmpty(endTime)) {
						Date beginDate = TimesUtils.getDate(beginTime);
						Date endDate = TimesUtils.getDate(endTime);
						if (endDate.compareTo(beginDate) < 0) {
							ToastUtil.show(TeamLogCreateActivity.this, "开始时间应该小于结束时间");
							// Clearing the field, not just the view, makes addPracticeLog ask for
							// a start date again.
							beginTime = "";
							log_startDate_tv.setText(beginTime);
						}
					}
					break;
				case R.id.log_endDate_tv:
					endTime = time;
					log_endDate_tv.setText(endTime);
					// Same check from the other side; here the newly picked end is cleared and the
					// earlier begin is left in place.
					if (!StringUtils.isEmpty(beginTime)) {
						Date beginDate = TimesUtils.getDate(beginTime);
						Date endDate = TimesUtils.getDate(endTime);
						if (endDate.compareTo(beginDate) < 0) {
							ToastUtil.show(TeamLogCreateActivity.this, "结束时间应该大于开始时间");
							endTime = "";
							log_endDate_tv.setText(endTime);
						}
					}
					break;

				}
			}
		});
		wheelDialog.show();
	}

	// 添加学习日志
	private void addPracticeLog() {
		String logBeginTime, logEndTime;
		String logTitle = log_title_et.getText().toString();
		String logContent = log_content_et.getText().toString();

		// Checks run in the order title, content, dates; the first failure shows its toast and
		// returns before any request is made.
		if (StringUtils.isEmpty(logTitle)) {
			ToastUtil.show(this, "请输入标题");
			return;
		}
		if (StringUtils.isEmpty(logContent)) {
			ToastUtil.show(this, "请输入内容");
			return;
		}
		if (logType == TeamLogType.Day.getType()
				|| logType == TeamLogType.Month.getType()) {

			// Day and Month logs send daytime as both begin and end.
			if (StringUtils.isEmpty(daytime)) {
				ToastUtil.show(this, "请选择日期");
				return;
			}
			logBeginTime = daytime;
			logEndTime = daytime;
		} else {
			if (StringUtils.isEmpty(beginTime)) {
				ToastUtil.show(this, "请选择开始日期");
				return;
			}
			if (StringUtils.isEmpty(endTime)) {
				ToastUtil.show(this, "请选择结束日期");
				return;
			}
			logBeginTime = beginTime;
			logEndTime = endTime;
		}

		// Shown before the request; the callback dismisses it on both the success and the failure
		// path.
		if (progressDialog == null) {
			progressDialog = new ProgressDialogFragment.ProgressDialog(this);
			progressDialog.setTextRes(R.string.please_wait_text);
		}

		progressDialog.show();

		TeamApiClient.getInstance().addPracticeLog(this, teamID, logTitle,
				logContent, logBeginTime, logEndTime, logType,
				new UIListener() {
					@Override
					public void callBack(IModelBinding<?, ?> modelBinding,
							boolean isSuccess) {
						progressDialog.dismiss();
						if (isSuccess) {

							// The listener is generic, so the binding is cast to read the created
							// TeamLogModel.
							AddPracticeLogBinding binding = (AddPracticeLogBinding) modelBinding;

							TeamLogModel displayData = binding.getDisplayData();
							// Put on the launching intent under teamLogModel; the caller reads it
							// together with result code 1009.
							intent.putExtra("teamLogModel", displayData);

							setResult(1009, intent);
							finish();
						} else {
							// On failure the display data's toString is shown as the message, and
							// the activity stays open for another try.
							ToastUtil.show(TeamLogCreateActivity.this,
									modelBinding.getDisplayData().toString());
						}
					}
				});
	}
}
