/*
 * Lets the user choose team members and a date range for filtering sign-ins, then returns them to
 * the caller. The member grid ends with a null entry that opens TeamLogFiltrateMemberActivity, and
 * that screen's result replaces the grid contents. Start and end dates are picked in a WheelDialog
 * and checked against each other, so an end before the start is rejected. The title bar's confirm
 * button puts the members, beginTime and endTime into the launching Intent and finishes with
 * result code 1015.
 */
package com.dalvebex.hgzy.ui.main.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.MeTeamMemberAdapter;
import com.dalvebex.hgzy.ui.main.me.team.create.model.TeamMemberModel;
import com.dalvebex.hgzy.ui.main.me.team.log.TeamLogFiltrateMemberActivity;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.TimesUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.views.GridViewForScrollView;
import com.dalvebex.hgzy.widget.WheelDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 签到筛选Activity
 */
public class PracticeSignFiltrateActivity extends BaseActivity {

	private GridViewForScrollView sign_filtrate_gv;
	private MeTeamMemberAdapter memberAdapter; // 小组成员的Adapter
	/**
	 * The current selection; it starts empty and is replaced wholesale by each member-picker
	 * result.
	 */
	private List<TeamMemberModel> teamMemberModels; // 小组成员model的数据
	/**
	 * Read from the launching Intent and forwarded to the member picker.
	 */
	private String teamID;
	/**
	 * The Intent that started this activity. Confirm reuses it as the result Intent, so the
	 * caller's own extras travel back with the new ones.
	 */
	private Intent intent;

	private TextView sign_filtrate_startDate_tv; // 开始日期
	private TextView sign_filtrate_endDate_tv; // 结束日期

	/**
	 * An empty string means no date is chosen; the range check runs only once both ends are
	 * non-empty.
	 */
	protected String beginTime = ""; // 开始时间
	protected String endTime = ""; // 结束时间

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_practice_sign_filtrate_layout);

		// 初始化view
		onInitView();
	}

	/**
	 * 初始化view
	 */
	public void onInitView() {
		// 初始化标题栏
		initTitleBar();
		// 初始化内容视图
		initContentView();
		// 初始化数据
		initData();
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		DefaultTitleBarFragment.Builder builder = new DefaultTitleBarFragment.Builder();
		builder.setTitleRes(R.string.team_log_select_text)
				.setLeftItemLeftImageRes(R.drawable.icon_back_black)
				.setLeftOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				})
				.setRightItemTextRes(R.string.team_confirm_text)
				.setRightOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The dates may still be empty strings if the user never picked them.
						intent.putExtra("teamMemberModels",
								(Serializable) teamMemberModels);
						intent.putExtra("beginTime", beginTime);
						intent.putExtra("endTime", endTime);
						setResult(1015, intent);
						finish();
					}
				});
		replaceFragment(R.id.fl_team_sign_filtrate_title,
				DefaultTitleBarFragment.newInstance(builder));
	}

	/**
	 * 初始化内容视图
	 */
	private void initContentView() {
		sign_filtrate_gv = (GridViewForScrollView) findViewById(R.id.sign_filtrate_gv);

		// 初始化开始日期
		sign_filtrate_startDate_tv = (TextView) findViewById(R.id.sign_filtrate_startDate_tv);
		// Both date views share one listener type, which branches on the clicked view's id.
		sign_filtrate_startDate_tv.setOnClickListener(clickListener());

		// 初始化结束日期
		sign_filtrate_endDate_tv = (TextView) findViewById(R.id.sign_filtrate_endDate_tv);
		sign_filtrate_endDate_tv.setOnClickListener(clickListener());
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		intent = getIntent();
		// 获取小组的值
		teamID = intent.getStringExtra("teamID");
		teamMemberModels = new ArrayList<TeamMemberModel>();
		// 设置adapter
		memberAdapter = new MeTeamMemberAdapter(PracticeSignFiltrateActivity.this);
		// The trailing null entry is the add cell. With no members chosen it sits at position 0.
		memberAdapter.addModel(null);
		sign_filtrate_gv.setAdapter(memberAdapter);
		sign_filtrate_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the trailing add cell reacts, because its position equals the member count.
				// With 3 members, positions 0 to 2 are members and position 3 opens the picker.
				if (teamMemberModels != null
						&& teamMemberModels.size() == position) {
					Intent intent = new Intent();
					intent.putExtra("teamID", teamID);
					intent.setClass(PracticeSignFiltrateActivity.this,
							TeamLogFiltrateMemberActivity.class);
					// onActivityResult matches this request code 1015 together with result code
					// 1008.
					startActivityForResult(intent, 1015);
				}
			}
		});

		// 初始化开始日期和结束日期
		sign_filtrate_startDate_tv.setText(beginTime);
		sign_filtrate_endDate_tv.setText(endTime);
	}

	/**
	 * 点击监听
	 */
	private View.OnClickListener clickListener() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The view's current text preloads the dialog, so reopening it starts from the
				// last chosen date, or is empty if none was chosen.
				String time = "";
				switch (v.getId()) {
				case R.id.sign_filtrate_startDate_tv:
					time = sign_filtrate_startDate_tv.getText().toString();
					break;
				case R.id.sign_filtrate_endDate_tv:
					time = sign_filtrate_endDate_tv.getText().toString();
					break;
				}
				showWheelDialog(time, v.getId());
			}
		};
	}

	/**
	 * 时间选择对话框
	 * 
	 * @param time
	 * @param idRes
	 */
	private void showWheelDialog(String time, final int idRes) {
		WheelDialog wheelDialog = new WheelDialog(PracticeSignFiltrateActivity.this);
		wheelDialog.setSelectDate(true);
		// Dates only: the sign list appends the day's first and last second to what is picked.
		wheelDialog.setHasTime(false);
		wheelDialog.setTime(time);
		wheelDialog.setTitle(getString(R.string.team_log_date_title));
		wheelDialog.setOnTimeListener(new WheelDialog.OnTimeListener() {

			@Override
			public void onTime(String time) {
				switch (idRes) {
				case R.id.sign_filtrate_startDate_tv:
					beginTime = time;
					sign_filtrate_startDate_tv.setText(beginTime);
					// If the new start falls after the set end, compareTo is negative: a toast is
					// shown and the start is cleared. Equal dates give 0 and are kept.
					if (!StringUtils.isEmpty(endTime)) {
						Date beginDate = TimesUtils.getDate(beginTime);
						Date endDate = TimesUtils.getDate(endTime);
						int compareTo = endDate.compareTo(beginDate);
						if (compareTo < 0) {
							ToastUtil.show(PracticeSignFiltrateActivity.this, "开始时间应该小于结束时间");
							beginTime = "";
							sign_filtrate_startDate_tv.setText(beginTime);
						}
					}
					break;
				case R.id.sign_filtrate_endDate_tv:
					endTime = time;
					sign_filtrate_endDate_tv.setText(endTime);
					// This mirrors the start check, but here the rejected end date is the one
					// cleared.
					if (!StringUtils.isEmpty(beginTime)) {
						Date beginDate = TimesUtils.getDate(beginTime);
						Date endDate = TimesUtils.getDate(endTime);
						int compareTo = endDate.compareTo(beginDate);
						if (compareTo < 0) {
							ToastUtil.show(PracticeSignFiltrateActivity.this, "结束时间应该大于开始时间");
							endTime = "";
							sign_filtrate_endDate_tv.setText(endTime);
						}
					}
					break;
				}
			}
		});
		wheelDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results from the member picker with code 1008 are handled; any other code leaves
		// the grid unchanged.
		if (requestCode == 1015 && resultCode == 1008) {
			// 处理小组成员的返回值
			memberAdapter.clearModel();
			// This list replaces the earlier selection and is what confirm sends back.
			teamMemberModels = (List<TeamMemberModel>) data
					.getSerializableExtra("teamMemberList");
			memberAdapter.addModels(teamMemberModels);
			memberAdapter.addModel(null);
			memberAdapter.notifyDataSetChanged();
		}
	}
}
