/*
 * Shows one news article whose id arrives in the newsID extra. onCreate builds the title bar,
 * binds the views, wraps the content area in a LoadingLayout and calls requestData. The request
 * callback either fills the views through showNews or switches the loading layout to its empty or
 * retry state. Tapping retry hides the retry view and runs the same request again.
 */
package com.dalvebex.hgzy.ui.main.find.search;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.top.TopApiClient;
import com.dalvebex.hgzy.network.http.top.getNewsDetail.NewsDetailBinding;
import com.dalvebex.hgzy.network.http.top.getNewsDetail.NewsDetailResult;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.views.loading.LoadingLayout;

/**
 * 资讯详情（extra newsID）：标题、发布者和时间、图片、正文
 */
public class NewsDetailActivity extends BaseActivity {

	/**
	 * Extra key that callers must use for the article id; it is read again on every request,
	 * retries included.
	 */
	public static final String KEY_NEWS_ID = "newsID";

	private LoadingLayout loadingLayout;
	private TextView titleTV;
	private TextView timeTV;
	private ImageView imageIV;
	private TextView contentTV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail_layout);
		replaceFragment(R.id.fl_news_detail_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
				.setTitleRes(R.string.dalvebex_tab_news)
				.setLeftItemLeftImageRes(R.drawable.icon_back_black)
				.setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				})));
		titleTV = (TextView) findViewById(R.id.tv_news_detail_title);
		timeTV = (TextView) findViewById(R.id.tv_news_detail_time);
		imageIV = (ImageView) findViewById(R.id.iv_image);
		contentTV = (TextView) findViewById(R.id.tv_content);
		loadingLayout = LoadingLayout.wrap(findViewById(R.id.ll_news_detail_content));
		loadingLayout.setReloadOnClickViewListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingLayout.hideClickView();
				requestData();
			}
		});
		// The loading state is shown once before the first request; the retry handler only hides
		// the retry view before requesting.
		loadingLayout.showLoading();
		requestData();
	}

	private void requestData() {
		String newsID = getIntent().getStringExtra(KEY_NEWS_ID);
		// A missing or empty id goes straight to the retry view with no network call. A retry
		// re-reads the same extra, so it ends here again.
		if (StringUtils.isEmpty(newsID)) {
			loadingLayout.showClickView();
			return;
		}
		TopApiClient.getInstance().getNewsDetail(this, newsID, new UIListener() {
			@Override
			public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
				if (isSuccess) {
					NewsDetailResult result = ((NewsDetailBinding) modelBinding).getDisplayData();
					// A successful response without an article payload shows the empty state, not
					// an error.
					if (result.getResult() != null) {
						loadingLayout.hideLoading();
						showNews(result.getResult());
					} else {
						loadingLayout.showEmptyView();
					}
				} else {
					loadingLayout.showClickView();
					// On failure the binding's display data is converted with toString and shown
					// as a toast.
					ToastUtil.show(NewsDetailActivity.this, modelBinding.getDisplayData().toString());
				}
			}
		});
	}

	private void showNews(NewsDetailResult.NewsDetailResultData news) {
		titleTV.setText(news.getNewsTitle());
		// A missing publisher or time becomes an empty string, and trim removes the two-space
		// separator left behind. For example, publisher "A" with no time shows "A".
		String publisher = news.getPublisher() != null ? news.getPublisher() : "";
		String publishTime = news.getPublishTime() != null ? news.getPublishTime() : "";
		timeTV.setText((publisher + "  " + publishTime).trim());
		// Without an image URL the view is set to GONE, so it takes no space.
		if (!StringUtils.isEmpty(news.getNewsImgUrl())) {
			imageIV.setVisibility(View.VISIBLE);
			ImageLoaderUtil.getInstance().displayMediumHeadImage(this, news.getNewsImgUrl(), imageIV);
		} else {
			imageIV.setVisibility(View.GONE);
		}
		// 正文可能带html标签
		String content = news.getNewsContent();
		// Html.fromHtml turns tags into styled text; a null body shows an empty string.
		contentTV.setText(content != null ? Html.fromHtml(content) : "");
	}
}
