/*
 * Title bar fragment configured by a Builder passed to newInstance. onInitView adds a left back
 * item only when a left image is set, always adds the title and the right item, and applies the
 * background colour when one is set. refreshRight derives the right item's look from the builder
 * plus two flags. The reset and display methods change the builder or a flag and call it again, so
 * they work before or after the view exists. A left tap without a listener finishes the nearest
 * enclosing BaseFragment, or the activity when there is none.
 */
package com.dalvebex.hgzy.ui.main;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.BaseFragment;
import com.dalvebex.hgzy.ui.base.BaseTitleBarFragment;

import java.util.List;

/**
 * 默认标题栏: 左边返回项, 中间标题, 右边项(左图 + 文字, 可设背景图)
 */
public class DefaultTitleBarFragment extends BaseTitleBarFragment {

	/** 监听不能放进Bundle, 所以Builder保存在字段里 */
	private Builder builder;

	private View leftView;
	private View rightView;
	private ImageView leftIV;
	private ImageView rightIV;
	private TextView rightTV;
	private TextView titleTV;

	/**
	 * Both start true. They live outside the builder and keep their values across refreshRight
	 * calls.
	 */
	private boolean isRightClickable = true;
	private boolean isDisplayRight = true;

	/**
	 * The builder is kept by reference, so changes made to it after this call are still seen when
	 * the view is built.
	 */
	public static DefaultTitleBarFragment newInstance(Builder builder) {
		DefaultTitleBarFragment fragment = new DefaultTitleBarFragment();
		fragment.builder = builder;
		return fragment;
	}

	@Override
	public void onInitView(View v) {
		super.onInitView(v);
		// Without a builder, an empty one is used: no left item, no title, and a right item with
		// no icon or text.
		if (builder == null) {
			builder = new Builder();
		}
		LayoutInflater inflater = LayoutInflater.from(getActivity());

		// 左边项: 只有设了图片才显示
		if (builder.leftItemLeftImageRes != 0) {
			leftView = inflater.inflate(R.layout.fragment_title_bar_left_layout, getTitleLayout(), false);
			leftIV = (ImageView) leftView.findViewById(R.id.iv_icon);
			leftIV.setImageResource(builder.leftItemLeftImageRes);
			leftView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A left listener replaces the default back action entirely.
					if (builder.leftOnClickListener != null) {
						builder.leftOnClickListener.onClick(view);
					} else {
						goBack();
					}
				}
			});
			addLeftLayout(leftView);
		}

		// 标题
		View titleView = inflater.inflate(R.layout.fragment_title_bar_title_layout, getTitleLayout(), false);
		titleTV = (TextView) titleView.findViewById(R.id.tv_title);
		// Text wins over a resource; if both are set, the text is shown.
		if (builder.titleText != null) {
			titleTV.setText(builder.titleText);
		} else if (builder.titleRes != 0) {
			titleTV.setText(builder.titleRes);
		}
		addTitleLayout(titleView);

		// 右边项
		rightView = inflater.inflate(R.layout.fragment_title_bar_right_layout, getRightLayout(), false);
		rightIV = (ImageView) rightView.findViewById(R.id.iv_icon);
		rightTV = (TextView) rightView.findViewById(R.id.tv_text);
		rightView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Taps do nothing while clickability is off or no right listener is set;
				// refreshRight also disables the view in the first case.
				if (isRightClickable && builder.rightOnClickListener != null) {
					builder.rightOnClickListener.onClick(view);
				}
			}
		});
		addRightLayout(rightView);
		// Applies any values the reset methods stored before the view existed.
		refreshRight();

		// The stored value is passed as given; zero means no colour is applied.
		if (builder.backgroundColor != 0) {
			setTitleBarBackgroundColor(builder.backgroundColor);
		}
	}

	/**
	 * 没有左边监听时返回: 标题栏所在的Fragment出栈, 不在Fragment里则关闭页面
	 */
	private void goBack() {
		BaseFragment host = getHostFragment();
		if (host != null) {
			host.finishFragment();
		} else if (getActivity() != null) {
			getActivity().finish();
		}
	}

	/**
	 * 标题栏的视图在哪个Fragment的视图里(最近的那个)
	 */
	private BaseFragment getHostFragment() {
		// The list of fragments can be null, and without the layout view there is nothing to walk
		// up from.
		List<Fragment> fragments = getFragmentManager().getFragments();
		if (fragments == null || getLayoutView() == null) {
			return null;
		}
		// Walks up from the title bar's own view, checking every fragment at each ancestor, so the
		// first match is the nearest ancestor that is another BaseFragment's root view.
		for (ViewParent p = getLayoutView().getParent(); p != null; p = p.getParent()) {
			for (Fragment fragment : fragments) {
				if (fragment != null && fragment != this && fragment instanceof BaseFragment
						&& fragment.getView() == p) {
					return (BaseFragment) fragment;
				}
			}
		}
		return null;
	}

	/**
	 * 按Builder的值刷新右边项; 视图未建好时只保存, onInitView时再显示
	 */
	private void refreshRight() {
		// Before onInitView, the reset methods only store their values; onInitView calls this once
		// the views exist.
		if (rightView == null) {
			return;
		}
		if (builder.rightItemLeftImageRes != 0) {
			rightIV.setImageResource(builder.rightItemLeftImageRes);
			rightIV.setVisibility(View.VISIBLE);
		} else {
			rightIV.setVisibility(View.GONE);
		}
		if (builder.rightItemTextRes != 0) {
			rightTV.setText(builder.rightItemTextRes);
			rightTV.setVisibility(View.VISIBLE);
		} else {
			rightTV.setVisibility(View.GONE);
		}
		// A zero background image leaves the current background unchanged, so passing 0 does not
		// remove a background set earlier.
		if (builder.rightItemBgImageRes != 0) {
			rightView.setBackgroundResource(builder.rightItemBgImageRes);
		}
		// Disabling also stops clicks, in addition to the flag check in the listener.
		rightView.setEnabled(isRightClickable);
		rightView.setVisibility(isDisplayRight ? View.VISIBLE : View.GONE);
	}

	/**
	 * Each reset method writes into the shared builder, so the value is also used if the view is
	 * built again.
	 */
	public void resetRightItemText(int textRes) {
		builder.rightItemTextRes = textRes;
		refreshRight();
	}

	public void resetRightItemBgImage(int imageRes) {
		builder.rightItemBgImageRes = imageRes;
		refreshRight();
	}

	public void resetRightItemLeftImage(int imageRes) {
		builder.rightItemLeftImageRes = imageRes;
		refreshRight();
	}

	public void resetRightClickable(boolean isClickable) {
		isRightClickable = isClickable;
		refreshRight();
	}

	/**
	 * 显示或隐藏右边项
	 */
	public void displayRight(boolean isDisplay) {
		isDisplayRight = isDisplay;
		refreshRight();
	}

	public static class Builder {
		private int titleRes;
		private String titleText;
		private int leftItemLeftImageRes;
		private View.OnClickListener leftOnClickListener;
		private int rightItemTextRes;
		private int rightItemLeftImageRes;
		private int rightItemBgImageRes;
		private View.OnClickListener rightOnClickListener;
		private int backgroundColor;

		public Builder setTitleRes(int titleRes) {
			this.titleRes = titleRes;
			return this;
		}

		public Builder setTitleText(String titleText) {
			this.titleText = titleText;
			return this;
		}

		public Builder setLeftItemLeftImageRes(int leftItemLeftImageRes) {
			this.leftItemLeftImageRes = leftItemLeftImageRes;
			return this;
		}

		/**
		 * 不设时左边项返回上一层
		 */
		public Builder setLeftOnClickListener(View.OnClickListener leftOnClickListener) {
			this.leftOnClickListener = leftOnClickListener;
			return this;
		}

		public Builder setRightItemTextRes(int rightItemTextRes) {
			this.rightItemTextRes = rightItemTextRes;
			return this;
		}

		public Builder setRightItemLeftImageRes(int rightItemLeftImageRes) {
			this.rightItemLeftImageRes = rightItemLeftImageRes;
			return this;
		}

		public Builder setRightItemBgImageRes(int rightItemBgImageRes) {
			this.rightItemBgImageRes = rightItemBgImageRes;
			return this;
		}

		public Builder setRightOnClickListener(View.OnClickListener rightOnClickListener) {
			this.rightOnClickListener = rightOnClickListener;
			return this;
		}

		/**
		 * @param colorRes R.color.colorName
		 */
		public Builder setBackgroundColor(int colorRes) {
			this.backgroundColor = colorRes;
			return this;
		}
	}
}
