/*
 * Hosts the paged news list: it inflates the news layout and places a new NewsTabFragment in the
 * content container when created.
 */
package com.dalvebex.hgzy.ui.main.find.search;

import android.os.Bundle;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.news.NewsTabFragment;

/**
 * 资讯：轮播图"2"打开，按类型分页的资讯列表（与资讯页相同）
 */
public class NewsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_news_layout);
		replaceFragment(R.id.fl_news_content, new NewsTabFragment());
	}
}
