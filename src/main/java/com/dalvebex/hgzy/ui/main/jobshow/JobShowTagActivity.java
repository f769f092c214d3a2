/*
 * Shows the skill shows that share one tag. It reads the tag from the launching intent and puts a
 * title bar reading "#tag#" with a back button into the title container. It then puts a
 * JobShowTagFragment into the content container, passing the same tag under the same key.
 */
package com.dalvebex.hgzy.ui.main.jobshow;

import android.os.Bundle;
import android.view.View;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;

/**
 * 带同一个标签的技能秀（extra tag）
 */
public class JobShowTagActivity extends BaseActivity {

	public static final String KEY_TAG = "tag";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_show_tag_layout);
		String tag = getIntent().getStringExtra(KEY_TAG);
		// A null tag gives the title "##", but the fragment below still receives null as its
		// argument.
		replaceFragment(R.id.fl_job_show_tag_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
				.setTitleText("#" + (tag != null ? tag : "") + "#")
				.setLeftItemLeftImageRes(R.drawable.icon_back_black)
				.setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The back arrow only closes this screen.
						finish();
					}
				})));
		JobShowTagFragment fragment = new JobShowTagFragment();
		Bundle args = new Bundle();
		// The fragment reads the tag back from its arguments under KEY_TAG, so both places must
		// use this key.
		args.putString(KEY_TAG, tag);
		fragment.setArguments(args);
		replaceFragment(R.id.fl_job_show_tag_content, fragment);
	}
}
