/*
 * Single-line text editor launched for a result. The "title", "count", "hintRes" and "value"
 * extras set the title, length limit, hint and starting text. Save rejects empty text, optionally
 * checks the username format, then returns "value" and "key" and finishes. The caller's
 * "resultCode" extra is used both as the activity result code and as an extra.
 */
package com.dalvebex.hgzy.ui.main.edit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.utils.Tools;
import com.dalvebex.hgzy.utils.UserNameFormatUtils;

@SuppressLint("NewApi")
public class EditActivity extends BaseActivity {

	private EditText contentET;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before onInitView, because it looks up views and places the title
		// bar fragment into it.
		setContentView(onCreateLayout());
		onInitView();
		onLoadData();
	}

	private void onLoadData() {
	}

	private int onCreateLayout() {
		return R.layout.activity_edit_layout;
	}

	private void onInitView() {
		initTitleBar();
		initContentView();
	}

	private void initTitleBar() {
		int titleRes = R.string.me_profile_edit_text;
		Intent bundle = getIntent();
		if (bundle != null) {
			int res = bundle.getIntExtra("title", 0);
			// A missing title extra reads as 0 and keeps the default edit title.
			if (res != 0) {
				titleRes = res;
			}
		}
		replaceFragment(
				R.id.fl_me_profile_edit_title,
				DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
						.setLeftItemLeftImageRes(R.drawable.icon_back_black)
						.setLeftOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								finish();
							}
						})
						.setTitleRes(titleRes)
						.setRightItemTextRes(R.string.me_profile_save_text)
						.setRightOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								clickSave();
							}
						})));
	}

	private void initContentView() {
		Intent intent = getIntent();

		int count = intent.getIntExtra("count", 0);

		Intent bundle = getIntent();
		int hintRes = bundle.getIntExtra("hintRes", 0);
		String content = bundle.getStringExtra("value");

		contentET = (EditText) findViewById(R.id.et_content);
		// A count of 0 (the default) leaves the length unlimited.
		if (count != 0) {
			contentET.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					count) });
		}
		if (hintRes != 0) {
			contentET.setHint(hintRes);
		}
		if (!TextUtils.isEmpty(content)) {
			contentET.setText(content);
			// Puts the cursor after the prefilled text.
			contentET.setSelection(content.length());
		}
	}

	private void clickSave() {
		// The keyboard is closed first, so it is gone both when a toast shows and when the
		// activity finishes.
		Tools.closeKeyBoard(this);
		// 返回方法
		Intent bundle = getIntent();
		int resultCode = bundle.getIntExtra("resultCode", 0);
		String key = bundle.getStringExtra("key");

		// 返回数据
		if (TextUtils.isEmpty(contentET.getText())) {
			// Empty input only shows the hint toast; the activity stays open and no result is set.
			ToastUtil.show(this, R.string.me_profile_edit_hint_text);
		} else {

			boolean isNeedCheckName = bundle.getBooleanExtra("isNeedCheckName",
					false);
			// The check runs only when the caller asks for it; a name that fails it shows a toast
			// and returns without setting a result.
			if (isNeedCheckName) {
				if (!UserNameFormatUtils.isFormatCorrect(contentET.getText()
						.toString())) {
					ToastUtil.show(this, R.string.practice_username_format_hint);
					return;
				}
			}

			Intent resultBundle = new Intent();
			resultBundle.putExtra("resultCode", resultCode);
			resultBundle.putExtra("value", contentET.getText().toString());
			resultBundle.putExtra("key", key);
			// With no resultCode extra this is 0, the same value as Activity.RESULT_CANCELED.
			setResult(resultCode, resultBundle);
			finish();
		}
	}
}
