/*
 * Supplies one NewsFragment page per news type to a FragmentPagerAdapter and uses the type names
 * as tab titles. The constructor creates the fragments up front, one per type. getItem attaches
 * that type and a 1-based position as arguments before returning the fragment.
 */
package com.dalvebex.hgzy.ui.main.news.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvebex.hgzy.db.news.NewsType;
import com.dalvebex.hgzy.ui.base.BaseFragment;
import com.dalvebex.hgzy.ui.main.news.NewsFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsTabPageIndicatorAdapter extends FragmentPagerAdapter {

	private ArrayList<NewsType> newsTypes;
	private int mCount;
	private List<BaseFragment> fragments;

	public NewsTabPageIndicatorAdapter(FragmentManager fm,
			ArrayList<NewsType> newsTypes) {
		super(fm);

		this.newsTypes = newsTypes;
		// A null list gives a count of 0, so no pages are shown.
		mCount = this.newsTypes != null ? this.newsTypes.size() : 0;

		fragments = new ArrayList<BaseFragment>();
		if (newsTypes != null && newsTypes.size() > 0) {
			for (int i = 0; i < this.newsTypes.size(); i++) {
				fragments.add(NewsFragment.getInstance());
			}
		}
	}

	@Override
	public Fragment getItem(int position) {
		BaseFragment baseFragment = fragments.get(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("newType", newsTypes.get(position));
		// The position is passed 1-based, so page 0 receives 1.
		bundle.putInt("position", position+1);
		baseFragment.setArguments(bundle);

		return baseFragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index inside the type list; positions below the count map to
		// themselves.
		return newsTypes.get(position % newsTypes.size()).getNewsTypeName();
	}

	@Override
	public int getCount() {
		return mCount;
	}
}
