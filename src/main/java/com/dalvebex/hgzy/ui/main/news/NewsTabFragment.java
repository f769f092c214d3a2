/*
 * Builds the news tab screen: the title bar goes into its container, then the category list for
 * the current user type is requested. Only a successful response with at least one category wires
 * the ViewPager to a page adapter and the TabPageIndicator, and only then is the indicator made
 * visible. A failed or empty response leaves the pager without an adapter.
 */
package com.dalvebex.hgzy.ui.main.news;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.db.news.NewsType;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.news.NewsApiClient;
import com.dalvebex.hgzy.network.http.news.typeList.TypeListBinding;
import com.dalvebex.hgzy.ui.base.BaseFragment;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.news.adapter.NewsTabPageIndicatorAdapter;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class NewsTabFragment extends BaseFragment {

	private ViewPager news_pager;
	private TabPageIndicator title_indicator;
	private NewsTabPageIndicatorAdapter adapter;
	private ArrayList<NewsType> newsTypes = new ArrayList<NewsType>();

	@Override
	public int onCreateLayout() {
		return R.layout.fragment_news_tab;
	}

	@Override
	public void onInitView(View v) {
		initTitleBar();
		getNewsType();
	}

	private void initTitleBar() {
		replaceFragment(
				R.id.fl_news_tab_title,
				DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
						.setTitleRes(R.string.dalvebex_tab_news)));
	}

	private void getNewsType() {
		String userType = UserConfig.getInstance(getActivity()).getUserType();
		// A user type of "0" is sent as "1"; any other type is sent unchanged.
		NewsApiClient.getInstance().typeList(getActivity(), userType.equals("0") ? "1" : userType, new UIListener() {

			@Override
			public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
				if (isSuccess) {
					TypeListBinding typeListBinding = (TypeListBinding) modelBinding;
					newsTypes = typeListBinding.getDisplayData();
					if (newsTypes != null && newsTypes.size() > 0) {
						initFragmentAdapter(newsTypes);
					}
				}
			}
		});
	}

	private void initFragmentAdapter(ArrayList<NewsType> newsTypes) {
		title_indicator = (TabPageIndicator) getLayoutView().findViewById(R.id.news_indicator);
		news_pager = (ViewPager) getLayoutView().findViewById(R.id.news_pager);

		// The child fragment manager is used because the category pages are nested inside this
		// fragment.
		adapter = new NewsTabPageIndicatorAdapter(getChildFragmentManager(), newsTypes);
		news_pager.setAdapter(adapter);
		// The indicator is bound after the adapter is set, since it takes its tabs from the
		// pager's adapter.
		title_indicator.setViewPager(news_pager);
		title_indicator.setVisibility(View.VISIBLE);
	}
}
