/*
 * Feeds a ScrollPagerView one inflated image view per AdvModel. A click on a page reports its
 * position to the registered listener. The constructor draws one square dot per page into pageLL
 * and subscribes to page changes, so the dots are recolored whenever the pager moves.
 */
package com.dalvebex.hgzy.ui.main.jobshow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.main.jobshow.model.AdvModel;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.Tools;
import com.dalvebex.hgzy.views.ScrollPagerView;

import java.util.List;

/**
 * 轮播图的页：每页一张图，点击交出页的位置。页数多于一页时在pageLL里画圆点标出当前页
 */
public class AdvAdapter implements ScrollPagerView.ScrollPagerAdapter {

	/**
	 * The current page's dot is opaque white, and every other dot is white at alpha 0x80, about
	 * half opacity.
	 */
	private static final int DOT_SELECTED_COLOR = 0xFFFFFFFF;
	private static final int DOT_NORMAL_COLOR = 0x80FFFFFF;

	private Context context;
	private List<AdvModel> advModels;
	private LinearLayout pageLL;
	private OnImageItemOnClickListerer onImageItemOnClickListerer;

	/**
	 * The dots are built right away from advModels, so the list must be complete when the adapter
	 * is constructed. A later change to its size is not reflected in the dots.
	 */
	public AdvAdapter(Context context, ScrollPagerView scrollPagerView, List<AdvModel> advModels, LinearLayout pageLL) {
		this.context = context;
		this.advModels = advModels;
		this.pageLL = pageLL;
		initPageDots();
		scrollPagerView.setOnPageChageListener(new ScrollPagerView.OnPageChageListener() {
			@Override
			public void pageChage(int position) {
				selectPageDot(position);
			}
		});
	}

	public void setOnItemOnClickListerer(OnImageItemOnClickListerer onImageItemOnClickListerer) {
		this.onImageItemOnClickListerer = onImageItemOnClickListerer;
	}

	/**
	 * Clears pageLL first so that rebuilding never stacks extra dots. With 0 or 1 pages the bar
	 * stays empty. For example, 3 pages give three 6dp squares, each with a 3dp margin on every
	 * side, and dot 0 starts out selected.
	 */
	private void initPageDots() {
		if (pageLL == null) {
			return;
		}
		pageLL.removeAllViews();
		if (getCount() < 2) {
			return;
		}
		int size = Tools.dip2px(context, 6);
		for (int i = 0; i < getCount(); i++) {
			View dot = new View(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size / 2, size / 2, size / 2, size / 2);
			pageLL.addView(dot, params);
		}
		selectPageDot(0);
	}

	/**
	 * Colors only the child whose index equals position as selected. When there are no dots, such
	 * as with a single page, the loop does nothing.
	 */
	private void selectPageDot(int position) {
		if (pageLL == null) {
			return;
		}
		for (int i = 0; i < pageLL.getChildCount(); i++) {
			pageLL.getChildAt(i).setBackgroundColor(i == position ? DOT_SELECTED_COLOR : DOT_NORMAL_COLOR);
		}
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return advModels != null ? advModels.size() : 0;
	}

	@Override
	public View getView(final int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_item_job_show_adv, null);
		ImageView imageIV = (ImageView) view.findViewById(R.id.iv_image);
		// An empty or null URL falls back to a local placeholder instead of loading.
		String imageUrl = advModels.get(position).getImageUrl();
		if (!StringUtils.isEmpty(imageUrl)) {
			ImageLoaderUtil.getInstance().displayMediumHeadImage(context, imageUrl, imageIV);
		} else {
			imageIV.setImageResource(R.drawable.icon_find_people_detail_bg);
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is captured per page view, and the click is dropped while no
				// listener is set.
				if (onImageItemOnClickListerer != null) {
					onImageItemOnClickListerer.toDetail(position);
				}
			}
		});
		return view;
	}

	@Override
	public int getItemId() {
		// Every page reports the same id, 0.
		return 0;
	}

	@Override
	public Object getItem() {
		// Returns the whole list, not a single page.
		return advModels;
	}

	public interface OnImageItemOnClickListerer {
		void toDetail(int position);
	}
}
