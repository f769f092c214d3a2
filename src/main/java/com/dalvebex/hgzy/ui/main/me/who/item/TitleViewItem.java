package com.dalvebex.hgzy.ui.main.me.who.item;

import android.content.Context;
import android.view.ViewGroup;

import com.dalvebex.hgzy.ui.base.adapter.item.BaseTitleViewItem;
import com.dalvebex.hgzy.ui.main.me.who.MeWhoAdapter;

public class TitleViewItem extends BaseTitleViewItem<MeWhoAdapter.MeWhoModel> {

	public TitleViewItem(Context context, ViewGroup parent) {
		super(context, parent);
	}

	/**
	 * The section header shows the model's group title (today, yesterday or earlier).
	 */
	@Override
	public String getTitle() {
		return getModel().getGroupTitle();
	}
}
