/*
 * Multi-line text editor launched for a result, with a live "typed/limit" counter. It reads the
 * same title, count, hint and value extras as the single-line editor. Save rejects empty text,
 * then returns the value, the key and the caller's "isEdit" flag under the caller's resultCode.
 * The layout is set before the views are initialised because they are looked up in it.
 */
package com.dalvebex.hgzy.ui.main.edit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.utils.ToastUtil;

@SuppressLint("NewApi")
public class MultiLineEditActivity extends BaseActivity {

	private EditText contentET;
	private TextView countTV;
	/**
	 * Length limit from the "count" extra; 0 means no limit and no live counter updates.
	 */
	private int count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateLayout());
		onInitView();
		onLoadData();
	}

	private void onLoadData() {
	}

	private int onCreateLayout() {
		return R.layout.activity_multi_line_edit_layout;
	}

	private void onInitView() {
		initTitleBar();
		initContentView();
	}

	private void initTitleBar() {
		int titleRes = R.string.me_profile_edit_text;
		Intent intent = getIntent();
		if (intent != null) {
			int res = intent.getIntExtra("title", 0);
			if (res != 0) {
				titleRes = res;
			}
		}
		replaceFragment(
				R.id.fl_multi_line_edit_title,
				DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
						.setLeftItemLeftImageRes(R.drawable.icon_back_black)
						.setLeftOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								MultiLineEditActivity.this.finish();
							}
						})
						.setTitleRes(titleRes)
						.setRightItemTextRes(R.string.save_text)
						.setRightOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								clickSave();
							}
						})));

	}

	private void initContentView() {
		Intent bundle = getIntent();

		count = bundle.getIntExtra("count", 0);
		countTV = (TextView) findViewById(R.id.tv_count);
		// Starts as "0/limit", for example "0/200"; with no limit it shows "0/0" and stays that
		// way.
		countTV.setText("0/" + count);

		int hintRes = bundle.getIntExtra("hintRes", 0);
		String content = bundle.getStringExtra("value");
		contentET = (EditText) findViewById(R.id.et_content);
		if (count != 0) {
			contentET.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					count) });
		}
		if (hintRes != 0) {
			contentET.setHint(hintRes);
		}
		if (!TextUtils.isEmpty(content)) {
			contentET.setText(content);
			contentET.setSelection(content.length());
			// The text is set before the watcher is added below, so the watcher does not fire for
			// it and the counter is set by hand. For example, 5 prefilled characters with a limit
			// of 200 show "5/200".
			countTV.setText(content.length() + "/" + count);
		}

		contentET.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int changeCount) {
				if (count != 0) {
					// s holds the whole text after the change, so its length is the total typed,
					// not the size of this edit.
					countTV.setText(s.length() + "/" + count);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int changeCount,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private void clickSave() {
		// 返回方法
		Intent bundle = getIntent();
		int resultCode = bundle.getIntExtra("resultCode", 0);
		String key = bundle.getStringExtra("key");

		// 返回数据
		if (TextUtils.isEmpty(contentET.getText())) {
			// Empty input only shows a toast; nothing is returned and the screen stays open.
			ToastUtil.show(this, R.string.me_profile_edit_hint_text);
		} else {
			Intent resultBundle = new Intent();
			resultBundle.putExtra("resultCode", resultCode);
			resultBundle.putExtra("isEdit",
					bundle.getBooleanExtra("isEdit", false));
			resultBundle.putExtra("value", contentET.getText().toString());
			resultBundle.putExtra("key", key);
			// The resultCode extra (default 0) serves as both the result code and an extra in the
			// reply.
			setResult(resultCode, resultBundle);
			finish();
		}

	}
}
