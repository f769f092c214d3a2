/*
 * Shows a fixed page explaining group certification, under a title bar whose back button closes
 * it; nothing is loaded or returned.
 */
package com.dalvebex.hgzy.ui.main.me.team.manager;

import android.os.Bundle;
import android.view.View;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;

/**
 * 群认证说明页：只显示说明文字，不回传结果。
 */
public class TeamAuthActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_team_manager_auth_layout);
		replaceFragment(R.id.fl_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
				.setLeftItemLeftImageRes(R.drawable.icon_back_black).setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).setTitleRes(R.string.team_auth_title_text)));
	}
}
