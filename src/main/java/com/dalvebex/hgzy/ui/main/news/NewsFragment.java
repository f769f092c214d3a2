/*
 * Shows one news category as a paged pull-to-refresh list, where the fragment arguments pick the
 * category and whether a banner header is added (position 1 only). requestData starts each load:
 * on page 1 the banner tab first fetches banners and then chains into getNewsListByType from the
 * banner callback, while other tabs and later pages fetch the list directly. This fragment is the
 * list request's listener, so callBack appends the rows, advances the page or switches off more
 * data, and scrolls so the first new row is kept in view. Banner clicks open a screen chosen by
 * the banner's item type.
 */
package com.dalvebex.hgzy.ui.main.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.db.news.NewsType;
import com.dalvebex.hgzy.network.base.HttpConfig;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.BannerModel;
import com.dalvebex.hgzy.network.http.base.NewsModel;
import com.dalvebex.hgzy.network.http.news.NewsApiClient;
import com.dalvebex.hgzy.network.http.news.getListByType.GetListByTypeBinding;
import com.dalvebex.hgzy.network.http.top.TopApiClient;
import com.dalvebex.hgzy.network.http.top.recommend.TopRecommendBinding;
import com.dalvebex.hgzy.network.http.top.recommend.TopRecommendResult;
import com.dalvebex.hgzy.ui.base.BaseRefreshListViewFragment;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.login.next.LoginNextProfileActivity;
import com.dalvebex.hgzy.ui.main.find.search.NewsActivity;
import com.dalvebex.hgzy.ui.main.find.search.NewsDetailActivity;
import com.dalvebex.hgzy.ui.main.jobshow.JobResumeShowActivity;
import com.dalvebex.hgzy.ui.main.jobshow.adapter.AdvAdapter;
import com.dalvebex.hgzy.ui.main.jobshow.model.AdvModel;
import com.dalvebex.hgzy.ui.main.news.adapter.NewsAdapter;
import com.dalvebex.hgzy.utils.TimesUtils;
import com.dalvebex.hgzy.utils.Tools;
import com.dalvebex.hgzy.views.ScrollPagerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsFragment extends BaseRefreshListViewFragment<NewsModel> {

	private NewsAdapter newsAdapter;
	private ScrollPagerView advSPV;
	private NewsType newsType;
	private int newsTypePosition = 0;
	private String beginTimeStamp;
	private List<BannerModel> bannerListData;
	private int prePosition;
	private LinearLayout headerView;

	public static NewsFragment getInstance() {
		return new NewsFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments must be set before the view is created; getInstance supplies none, so the
		// creator has to add "position" (default 0) and "newType".
		newsTypePosition = getArguments().getInt("position", 0);
		newsType = (NewsType) getArguments().getSerializable("newType");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getHeaderView() {
		// Only the banner tab gets a header, which is why list positions are shifted by one for
		// that tab elsewhere.
		if (newsTypePosition == 1) {
			headerView = (LinearLayout) getActivity().getLayoutInflater().inflate(
					R.layout.layout_item_find_master_header, null);
			initAdvView(headerView);
			return headerView;
		} else {
			return null;
		}
	}

	@Override
	public void onInitView(View v) {
		super.onInitView(v);
	}

	@Override
	public void initRefreshView() {
		super.initRefreshView();
		// A transparent divider with zero height leaves no visible gap between rows.
		getRefreshListView().getRefreshableView().setDivider(
				getActivity().getResources().getDrawable(R.drawable.photo_transparent));
		getRefreshListView().getRefreshableView().setDividerHeight(Tools.dip2px(getActivity(), 0));
		getRefreshListView().getRefreshableView().setVerticalScrollBarEnabled(false);

		getRefreshListView().getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				NewsModel news = null;
				// On the banner tab the header takes list position 0, so a tap at position 3 opens
				// adapter item 2.
				if (newsTypePosition == 1) {
					news = newsAdapter.getItem(position - 1);
				} else {
					news = newsAdapter.getItem(position);
				}
				intent.putExtra(NewsDetailActivity.KEY_NEWS_ID, news.getNewsID());
				intent.setClass(getActivity(), NewsDetailActivity.class);
				startActivity(intent);
			}
		});

	}

	@Override
	public DefaultAdapter<NewsModel> getAdapter() {
		// Created lazily so the base class and the callbacks below all work on the same adapter
		// instance.
		if (newsAdapter == null) {
			newsAdapter = new NewsAdapter(getActivity());
		}
		return newsAdapter;
	}

	@Override
	public void requestData(boolean isDownRefresh) {
		int page = getPage();
		// Page 1 is a fresh load and resets beginTimeStamp to now; the timestamp is sent only with
		// the banner request.
		if (page == 1) {
			beginTimeStamp = TimesUtils.getDateTimeStr(new Date());
			if (newsTypePosition == 1) {
				getBannerList();
			} else {
				getNewsListByType();
			}
		} else {
			getNewsListByType();
		}
	}

	/**
	 * The school sent with the request depends on the user type: the student school, the teacher
	 * school, or empty for any other type.
	 */
	private void getBannerList() {
		String keyword = "";
		double Longitude = getApplication().getLocation().getLongitude();
		double Latitude = getApplication().getLocation().getLatitude();
		UserConfig userConfig = UserConfig.getInstance(getActivity());
		String userType = userConfig.getUserType();
		String userSchool = "";
		// getUserType must not return null here, since equals is called on it.
		if (userType.equals(LoginNextProfileActivity.USER_STUDENT_TYPE)) {
			userSchool = userConfig.getUserSchool();
		} else if (userType.equals(LoginNextProfileActivity.USER_TEACHER_TYPE)) {
			userSchool = userConfig.getTeacherSchool();
		}
		TopApiClient.getInstance().recommend(getActivity(), 1, beginTimeStamp, "5", keyword, userSchool, Longitude,
				Latitude, new UIListener() {

					@Override
					public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
						if (isSuccess) {
							TopRecommendBinding recommendBinding = (TopRecommendBinding) modelBinding;
							TopRecommendResult displayData = recommendBinding.getDisplayData();
							TopRecommendResult.BannerResultData bannerList = displayData.getResult().getBannerList();
							bannerListData = bannerList.getContent();
							if (bannerListData != null && bannerListData.size() > 0) {
								showBanners(bannerListData);
								hideLoadingView();
							}
						} else {
							hideLoadingView();
						}
						// Runs after both success and failure, so the news list still loads when
						// the banner request fails.
						getNewsListByType();
					}
				});
	}

	private void getNewsListByType() {
		int size = HttpConfig.getInstance().getPageSize();
		// Without a category no request is made, and callBack is not reached.
		if (newsType != null) {
			String newsTypeId = newsType.getNewsTypeId();
			// Passing this fragment as the listener routes the response to callBack below.
			NewsApiClient.getInstance().getListByType(getActivity(), getPage(), size, newsTypeId, this);
		}
	};

	@Override
	public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
		// The base class handles its refresh state before the rows are added.
		super.callBack(modelBinding, isSuccess);
		if (isSuccess) {
			GetListByTypeBinding getListByTypeBinding = (GetListByTypeBinding) modelBinding;
			int totalPages = getListByTypeBinding.getTotalPages();
			// prePosition is taken before the new rows are added and is the list index of the
			// first new row: with 20 rows loaded on the banner tab it is 21, because of the
			// header.
			if (getPage() < totalPages + 1) {
				if (newsTypePosition == 1) {
					prePosition = newsAdapter.getCount() + 1;
				} else {
					prePosition = newsAdapter.getCount();
				}
			}
			ArrayList<NewsModel> displayData = getListByTypeBinding.getDisplayData();
			if (displayData != null && displayData.size() > 0) {

				newsAdapter.addModels(displayData);
				newsAdapter.notifyDataSetChanged();
				// The page advances while pages remain. At the last page, further loading is
				// switched off.
				if (getPage() < totalPages) {
					setPage(getPage() + 1);
				} else {
					setHasMoreData(false);
				}
				// Checked after the page advance, so scrolling is skipped only when the page is
				// still 1, that is, a first load whose response has no further page.
				if (getPage() != 1) {
					// The offset is the window height minus 210dp, so the first new row sits about
					// 210dp above the bottom of the screen.
					getRefreshListView().getRefreshableView().setSelectionFromTop(prePosition,
							Tools.getWindowSize(getActivity()).heightPixels - Tools.dip2px(getActivity(), 210));
				}
			}
			// Every tab, the banner tab too, shows the empty view or hides the loading view here, so
			// an empty banner list does not leave the loading view up.
			resetLoadingView();
		}
	}

	private void initAdvView(LinearLayout headerView) {
		advSPV = (ScrollPagerView) headerView.findViewById(R.id.spv_adv);
	}

	private void showBanners(final List<BannerModel> banners) {
		// Old banner views are cleared so that a refresh replaces the banners instead of adding to
		// them.
		advSPV.removeAllViews();
		LinearLayout pageLL = (LinearLayout) headerView.findViewById(R.id.ll_page);
		List<AdvModel> adsList = new ArrayList<AdvModel>();
		for (int i = 0; i < banners.size(); i++) {
			BannerModel bannerModel = banners.get(i);
			// Each AdvModel keeps the same index as its banner, which toDetail relies on to look
			// up the clicked banner.
			adsList.add(new AdvModel("", bannerModel.getBannerImgUrl()));
		}
		AdvAdapter advAdapter = new AdvAdapter(getActivity(), advSPV, adsList, pageLL);
		advSPV.setAdapter(advAdapter);
		advAdapter.setOnItemOnClickListerer(new AdvAdapter.OnImageItemOnClickListerer() {

			@Override
			public void toDetail(int position) {
				BannerModel bannerModel = banners.get(position);
				String itemType = bannerModel.getItemType();
				Intent intent = new Intent();
				// Type "0" opens the banner link with its title in JobResumeShowActivity and "2"
				// opens NewsActivity; "1" and any other type do nothing.
				if ("0".equals(itemType)) {
					intent.putExtra(JobResumeShowActivity.KEY_URL, bannerModel.getBannerLinkUrl());
					intent.putExtra(JobResumeShowActivity.KEY_TITLE, bannerModel.getBannerTitle());
					intent.setClass(getActivity(), JobResumeShowActivity.class);
					startActivity(intent);
				} else if ("1".equals(itemType)) {

				} else if ("2".equals(itemType)) {
					intent.setClass(getActivity(), NewsActivity.class);
					startActivity(intent);
				}
			}
		});
	}

}
