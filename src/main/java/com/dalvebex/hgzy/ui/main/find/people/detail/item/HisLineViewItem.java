/*
 * Separator row between entries of the other person's profile list; layout and binding come
 * entirely from BaseLineViewItem, which receives the context and parent unchanged.
 */
package com.dalvebex.hgzy.ui.main.find.people.detail.item;

import android.content.Context;
import android.view.ViewGroup;

import com.dalvebex.hgzy.ui.base.adapter.item.BaseLineViewItem;
import com.dalvebex.hgzy.ui.main.find.people.detail.adapter.HisProfileAdapter;

/**
 * TA的资料里行之间的分隔线
 */
public class HisLineViewItem extends BaseLineViewItem<HisProfileAdapter.HisProfileModel> {

	public HisLineViewItem(Context context, ViewGroup viewGroup) {
		super(context, viewGroup);
	}
}
