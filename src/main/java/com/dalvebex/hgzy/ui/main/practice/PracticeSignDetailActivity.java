/*
 * Shows one member's internship sign-in history, using the SignModel passed in the launching
 * Intent under "signModel". onCreate builds the title bar, finds the views and then loads data, in
 * that order because initData writes into the views found by initContentView. The header image and
 * name come directly from the passed model. The day list comes from an asynchronous TeamApiClient
 * request keyed by team ID, user ID and the current time, and its callback fills the adapter and
 * sets the day count.
 */
package com.dalvebex.hgzy.ui.main.practice;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.SignModel;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.network.http.team.getUserSign.GetUserSignBinding;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.practice.adapter.PracticeSignDetailAdapter;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.TimesUtils;
import com.dalvebex.hgzy.views.CircleImageView;

import java.util.Date;
import java.util.List;

/**
 * 实习签到详情界面
 * 
 */
public class PracticeSignDetailActivity extends BaseActivity {

	private CircleImageView sign_header_iv;
	private TextView sign_username_tv;
	private TextView sign_day_tv;
	private ListView sign_day_lv;
	/**
	 * Comes from the Intent and supplies the avatar, the name and both IDs used for the request.
	 */
	private SignModel signModel; // 我的队伍签到数据的Model
	private PracticeSignDetailAdapter signDetailAdapter;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_practice_sign_detail);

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
		builder.setTitleRes(R.string.dalvebex_team_sign_detail_title)
				.setLeftItemLeftImageRes(R.drawable.icon_back_black)
				.setLeftOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The back item only closes this screen; nothing is returned to the
						// caller.
						finish();
					}
				});
		replaceFragment(R.id.fl_team_sign_detail_title,
				DefaultTitleBarFragment.newInstance(builder));
	}

	/**
	 * 初始化内容视图
	 */
	private void initContentView() {
		sign_header_iv = (CircleImageView) findViewById(R.id.sign_header_iv);
		sign_username_tv = (TextView) findViewById(R.id.sign_username_tv);
		sign_day_tv = (TextView) findViewById(R.id.sign_day_tv);
		sign_day_lv = (ListView) findViewById(R.id.sign_day_lv);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Callers must put a SignModel under this key, since every later step in initData reads
		// from it.
		signModel = (SignModel) getIntent().getSerializableExtra("signModel");
		// 设置adapter
		signDetailAdapter = new PracticeSignDetailAdapter(this);
		// The adapter is attached while still empty; rows arrive later in the request callback.
		sign_day_lv.setAdapter(signDetailAdapter);

		// 设置签到成员的信息
		String userImgUrl = signModel.getUserImgUrl();
		// Without a URL the default contact photo is used instead of loading an image.
		if (!StringUtils.isEmpty(userImgUrl)) {
			ImageLoaderUtil.getInstance().displaySmallHeadImage(
					PracticeSignDetailActivity.this, userImgUrl,
					sign_header_iv);
		} else {
			sign_header_iv
					.setImageResource(R.drawable.icon_me_contact_photo);
		}

		sign_username_tv.setText(signModel.getUserName());
		getUserSign();
	}

	/**
	 * 获取签到详情的数据
	 */
	private void getUserSign() {
		// 获取签到日历的时间
		String signTimeStamp = TimesUtils.getDateTimeStr(new Date());
		// 获取签到数据
		TeamApiClient.getInstance().getUserSignList(
				PracticeSignDetailActivity.this, signModel.getTeamID(),
				signModel.getUserID(), signTimeStamp, new UIListener() {

					@Override
					public void callBack(IModelBinding<?, ?> modelBinding,
							boolean isSuccess) {
						// On failure or an empty result nothing changes: the list stays empty and
						// the day count keeps whatever the layout set.
						if (isSuccess) {
							GetUserSignBinding getUserSignBinding = (GetUserSignBinding) modelBinding;
							List<SignModel> displayData = getUserSignBinding
									.getDisplayData();
							if (displayData != null && displayData.size() > 0) {
								// The records are appended and the list is refreshed. The count
								// shown is the size of this response, so 12 returned records
								// display "12".
								signDetailAdapter.addModels(displayData);
								signDetailAdapter.notifyDataSetChanged();

								sign_day_tv
										.setText(String.valueOf(displayData.size()));
							}
						}
					}
				});
	}
}
