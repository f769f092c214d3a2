/*
 * Lets the user toggle labels from a fixed string array shown in a grid. Intent extras set the
 * title resource, the preselected "label" list, the UserConfig "key" and the "resultCode" to
 * return. The selected list drives highlighting through setSelected in getView. save writes the
 * list to UserConfig and calls update; on success it returns the key and list to the caller, and
 * on error it restores the previous value and keeps the screen open.
 */
package com.dalvebex.hgzy.ui.main.me.label;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 个人标签: 从 list_label 里选, 保存到 UserConfig 并 user/update, 成功后带 key 返回 resultCode
 */
public class MeLabelActivity extends BaseActivity {

	private ArrayList<String> selected;
	private ArrayAdapter<String> labelAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_label_layout);
		// An explicit 0 is treated like a missing extra, so a title is always shown.
		int titleRes = getIntent().getIntExtra("title", R.string.me_profile_label_text);
		replaceFragment(R.id.fl_me_profile_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
				.setLeftItemLeftImageRes(R.drawable.icon_back_black)
				.setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).setTitleRes(titleRes == 0 ? R.string.me_profile_label_text : titleRes)
				.setRightItemTextRes(R.string.me_profile_save_text)
				.setRightOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						save();
					}
				})));
		// When present, the list from the Intent is edited in place; a missing extra starts with
		// no selection.
		selected = getIntent().getStringArrayListExtra("label");
		if (selected == null) {
			selected = new ArrayList<String>();
		}
		labelAdapter = new ArrayAdapter<String>(this, R.layout.layout_item_me_label, R.id.tv_title,
				getResources().getStringArray(R.array.list_label)) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// Highlight is recomputed on every bind, so notifyDataSetChanged is enough to show
				// a toggle.
				view.setSelected(selected.contains(getItem(position)));
				return view;
			}
		};
		GridView labelGV = (GridView) findViewById(R.id.gv_me_label);
		labelGV.setAdapter(labelAdapter);
		labelGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String label = labelAdapter.getItem(position);
				// remove returns true when the label was selected, so one tap deselects it and
				// another selects it again, e.g. [] → [A] → [].
				if (!selected.remove(label)) {
					selected.add(label);
				}
				labelAdapter.notifyDataSetChanged();
			}
		});
	}

	private void save() {
		// Without a "key" extra the labels are saved as the user's tags.
		final String key = getIntent().getStringExtra("key") == null ? UserConfig.KEY_USER_TAGS : getIntent().getStringExtra("key");
		final UserConfig userConfig = UserConfig.getInstance(this);
		// Previous value, kept so a failed update can be rolled back.
		final ArrayList<String> old = (ArrayList<String>) userConfig.getSet(key);
		// The new value is stored locally before update is called with the same key.
		userConfig.putSet(key, selected);
		userConfig.setUpdate(true);
		userConfig.update(this, key, new UserConfig.OnUpdateListener() {
			@Override
			public void onSuccess() {
				Intent data = new Intent();
				data.putExtra("key", key);
				data.putStringArrayListExtra("label", selected);
				// Callers may choose the result code; the default is RESULT_OK.
				int resultCode = getIntent().getIntExtra("resultCode", RESULT_OK);
				setResult(resultCode, data);
				finish();
			}

			@Override
			public void oneError() {
				// Rolls back the local value; the activity stays open with the current selection
				// so the user can save again.
				userConfig.putSet(key, old);
				ToastUtil.show(MeLabelActivity.this, R.string.update_failed_text);
			}
		});
	}
}
