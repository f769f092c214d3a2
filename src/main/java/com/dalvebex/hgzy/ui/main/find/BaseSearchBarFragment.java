/*
 * Search title bar whose look and callbacks all come from a Builder passed to newInstance.
 * onInitView reads the builder once, when the view is built. The back icon, hint and text watcher
 * are applied only when given, and cancel shows only if enabled. setSearchEditClear lets the host
 * empty the field later. The builder lives in a plain field, so a fragment the system recreates
 * through its no-argument constructor falls back to a default Builder.
 */
package com.dalvebex.hgzy.ui.main.find;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.BaseFragment;

/**
 * 搜索标题栏: 左边返回图标, 中间输入框, 右边取消
 */
public class BaseSearchBarFragment extends BaseFragment {

	/** 监听不能放进Bundle, 所以Builder保存在字段里 */
	private Builder builder;
	/**
	 * Assigned in onInitView; until then it is null, which setSearchEditClear checks for.
	 */
	private EditText searchET;

	public static BaseSearchBarFragment newInstance(Builder builder) {
		BaseSearchBarFragment fragment = new BaseSearchBarFragment();
		fragment.builder = builder;
		return fragment;
	}

	@Override
	public int onCreateLayout() {
		return R.layout.fragment_search_title_bar_layout;
	}

	@Override
	public void onInitView(View v) {
		// A default Builder hides the icon and cancel, sets no hint or listeners, and leaves the
		// field focusable.
		if (builder == null) {
			builder = new Builder();
		}
		ImageView leftIV = (ImageView) v.findViewById(R.id.iv_icon);
		// Image res 0 means no icon: the view is hidden and its click listener is never attached.
		if (builder.leftItemLeftImageRes != 0) {
			leftIV.setImageResource(builder.leftItemLeftImageRes);
			leftIV.setOnClickListener(builder.leftOnClickListener);
		} else {
			leftIV.setVisibility(View.GONE);
		}
		searchET = (EditText) v.findViewById(R.id.et_search);
		if (builder.editHintRes != 0) {
			searchET.setHint(builder.editHintRes);
		}
		if (builder.textWatcher != null) {
			searchET.addTextChangedListener(builder.textWatcher);
		}
		// Set even when null, in which case the field gets no editor action listener.
		searchET.setOnEditorActionListener(builder.onEditorActionListener);
		// Both focus flags come from one setting, so with false the field can't take focus by
		// touch either.
		searchET.setFocusable(builder.isFocusable);
		searchET.setFocusableInTouchMode(builder.isFocusable);
		TextView cancelTV = (TextView) v.findViewById(R.id.tv_cancel);
		cancelTV.setVisibility(builder.isCancelDisplay ? View.VISIBLE : View.GONE);
		cancelTV.setOnClickListener(builder.searchCancelClickListener);
	}

	public void setSearchEditClear() {
		if (searchET != null) {
			searchET.setText("");
		}
	}

	/**
	 * Each setter returns the same builder for chaining. Values are read only when the fragment's
	 * view is built, so changes after that have no effect.
	 */
	public static class Builder {

		private int leftItemLeftImageRes;
		private View.OnClickListener leftOnClickListener;
		private int editHintRes;
		private boolean isCancelDisplay;
		/**
		 * Defaults to true, so the field is editable unless setFocusable(false) is called.
		 */
		private boolean isFocusable = true;
		private View.OnClickListener searchCancelClickListener;
		private TextView.OnEditorActionListener onEditorActionListener;
		private TextWatcher textWatcher;

		public Builder setLeftItemLeftImageRes(int leftItemLeftImageRes) {
			this.leftItemLeftImageRes = leftItemLeftImageRes;
			return this;
		}

		public Builder setLeftOnClickListener(View.OnClickListener leftOnClickListener) {
			this.leftOnClickListener = leftOnClickListener;
			return this;
		}

		public Builder setEditHintRes(int editHintRes) {
			this.editHintRes = editHintRes;
			return this;
		}

		public Builder setCancelDisplay(boolean isCancelDisplay) {
			this.isCancelDisplay = isCancelDisplay;
			return this;
		}

		public Builder setFocusable(boolean isFocusable) {
			this.isFocusable = isFocusable;
			return this;
		}

		public Builder setSearchCancelClickListener(View.OnClickListener searchCancelClickListener) {
			this.searchCancelClickListener = searchCancelClickListener;
			return this;
		}

		public Builder setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
			this.onEditorActionListener = onEditorActionListener;
			return this;
		}

		public Builder setTextWatcher(TextWatcher textWatcher) {
			this.textWatcher = textWatcher;
			return this;
		}
	}
}
