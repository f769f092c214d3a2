/*
 * Shows the education_list array as a single-choice list and pre-checks the entry equal to the
 * "value" extra. Tapping any entry returns the "key" extra and the tapped text as "value" under
 * the "resultCode" extra, which defaults to 111, and then closes.
 */
package com.dalvebex.hgzy.ui.main.me.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;

/**
 * 受教育程度: 从 education_list 里选一项, 带 key, value 返回 resultCode(111)
 */
public class MeProfileEducationActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_profile_education_layout);
		int titleRes = getIntent().getIntExtra("title", 0);
		replaceFragment(R.id.fl_me_profile_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
				.setLeftItemLeftImageRes(R.drawable.icon_back_black)
				.setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).setTitleRes(titleRes == 0 ? R.string.me_profile_education_text : titleRes)));
		final String[] educations = getResources().getStringArray(R.array.education_list);
		ListView educationLV = (ListView) findViewById(R.id.lv_list);
		educationLV.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, educations));
		educationLV.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		String value = getIntent().getStringExtra("value");
		// equals is called on the array entry, so a null or unknown value simply matches nothing
		// and no entry is checked.
		for (int i = 0; i < educations.length; i++) {
			if (educations[i].equals(value)) {
				educationLV.setItemChecked(i, true);
			}
		}
		educationLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The result is sent even when the tapped entry is the one already checked.
				Intent data = new Intent();
				data.putExtra("key", getIntent().getStringExtra("key"));
				data.putExtra("value", educations[position]);
				setResult(getIntent().getIntExtra("resultCode", 111), data);
				finish();
			}
		});
	}
}
