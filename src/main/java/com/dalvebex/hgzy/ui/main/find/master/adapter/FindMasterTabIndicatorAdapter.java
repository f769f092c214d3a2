/*
 * Pager adapter that serves pre-built fragments from a list, with page titles from a parallel
 * array.
 */
package com.dalvebex.hgzy.ui.main.find.master.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvebex.hgzy.ui.base.BaseFragment;

import java.util.List;

/**
 * 大师详情的两页（作品秀、资料），getItem给出列表里的那个fragment
 */
public class FindMasterTabIndicatorAdapter extends FragmentPagerAdapter {

	private String[] titles;
	private List<BaseFragment> fragments;

	public FindMasterTabIndicatorAdapter(FragmentManager fm, String[] titles, List<BaseFragment> fragments) {
		super(fm);
		this.titles = titles;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles may be missing or fewer than the fragments. Positions past them get an empty
		// title, e.g. 2 fragments and 1 title give "" at position 1.
		return titles != null && position < titles.length ? titles[position] : "";
	}

	@Override
	public int getCount() {
		// A null list means no pages.
		return fragments != null ? fragments.size() : 0;
	}
}
