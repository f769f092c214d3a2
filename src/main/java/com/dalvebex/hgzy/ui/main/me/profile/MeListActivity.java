/*
 * Edits a list of strings passed in the "value" extra: the add button appends the trimmed input,
 * and a long press removes a row. Save in the title bar writes the list through UserConfig under
 * the "key" extra. Optional "title", "count" (the maximum input length) and "buttonRes" extras
 * adjust the screen. On update success the list is returned with its key under the "resultCode"
 * extra, which defaults to RESULT_OK. On failure the previous stored list is put back and the
 * screen stays open.
 */
package com.dalvebex.hgzy.ui.main.me.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 条目列表编辑(才艺展示 userTasks / 技能证书 userSkills): 添加, 长按删除, 保存时写入 UserConfig 并
 * user/update, 成功后带 key 返回 resultCode
 */
public class MeListActivity extends BaseActivity {

	private ArrayList<String> items;
	private ArrayAdapter<String> listAdapter;
	private EditText contentET;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_list_layout);
		Intent intent = getIntent();
		replaceFragment(R.id.fl_me_profile_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
				.setLeftItemLeftImageRes(R.drawable.icon_back_black)
				.setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).setTitleRes(intent.getIntExtra("title", 0))
				.setRightItemTextRes(R.string.me_profile_save_text)
				.setRightOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						save();
					}
				})));
		// A missing extra starts an empty list. The adapter below wraps this same list object, so
		// adds and removals only need notifyDataSetChanged.
		items = intent.getStringArrayListExtra("value");
		if (items == null) {
			items = new ArrayList<String>();
		}
		contentET = (EditText) findViewById(R.id.et_content);
		int count = intent.getIntExtra("count", 0);
		// Zero, the default, means no length limit is applied.
		if (count != 0) {
			contentET.setFilters(new InputFilter[] { new InputFilter.LengthFilter(count) });
		}
		Button addBT = (Button) findViewById(R.id.bt_me_list_add);
		int buttonRes = intent.getIntExtra("buttonRes", 0);
		if (buttonRes != 0) {
			addBT.setText(buttonRes);
		}
		addBT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String item = contentET.getText().toString().trim();
				// Blank or whitespace-only input is rejected with a hint and nothing is added.
				if (TextUtils.isEmpty(item)) {
					ToastUtil.show(MeListActivity.this, R.string.me_profile_edit_hint_text);
					return;
				}
				items.add(item);
				contentET.setText("");
				listAdapter.notifyDataSetChanged();
			}
		});
		listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);
		ListView listLV = (ListView) findViewById(R.id.lv_list);
		listLV.setAdapter(listAdapter);
		listLV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes items directly because the adapter shows that list.
				// Returning true consumes the long press.
				items.remove(position);
				listAdapter.notifyDataSetChanged();
				return true;
			}
		});
	}

	private void save() {
		final String key = getIntent().getStringExtra("key");
		final UserConfig userConfig = UserConfig.getInstance(this);
		// The currently stored list is kept so the error callback can restore it.
		final List<String> old = userConfig.getSet(key);
		// The new list is stored locally before update is called. If the update fails, oneError
		// writes old back.
		userConfig.putSet(key, items);
		userConfig.setUpdate(true);
		userConfig.update(this, key, new UserConfig.OnUpdateListener() {
			@Override
			public void onSuccess() {
				Intent data = new Intent();
				data.putExtra("key", key);
				data.putStringArrayListExtra("value", items);
				int resultCode = getIntent().getIntExtra("resultCode", RESULT_OK);
				setResult(resultCode, data);
				finish();
			}

			@Override
			public void oneError() {
				userConfig.putSet(key, old);
				ToastUtil.show(MeListActivity.this, R.string.update_failed_text);
			}
		});
	}
}
