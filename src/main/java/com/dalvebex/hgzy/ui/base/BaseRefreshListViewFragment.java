/*
 * A base fragment that shows a paged pull-to-refresh list; the subclass supplies the adapter and
 * performs the loading in requestData. onInitView hooks up the optional title and search bars,
 * wraps the content in a LoadingLayout, sets up the list and starts the first load. Pull-down,
 * reload and empty-view clicks all reset page to 1 and set isDownRefresh, while pull-up keeps the
 * current page and clears that flag. callBack reads the same flag to stop the matching refresh
 * indicator and to decide whether to clear the rows or show the reload view. resetAdapter and
 * resetLoadingView are left for subclasses to call once they have added data.
 */
package com.dalvebex.hgzy.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.base.HttpConfig;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.views.loading.LoadingLayout;
import com.dalvebex.hgzy.views.pulltorefresh.PullToRefreshListView;
import com.dalvebex.hgzy.views.pulltorefresh.TouchListView;
import com.dalvebex.hgzy.views.pulltorefresh.internal.PullToRefreshBase;

/**
 * 带PullToRefreshListView的基类
 */
public abstract class BaseRefreshListViewFragment<T> extends BaseFragment implements UIListener {
	/** 数据加载布局 */
	private LoadingLayout loadingLayout;
	/** 刷新的控件 */
	private PullToRefreshListView refreshListView;
	/** 默认适配器 */
	private DefaultAdapter<T> baseAdapter;
	/** 是否是下拉 */
	private boolean isDownRefresh = true;
	/** 当前页数 */
	private int page = 1;
	/**
	 * Read from HttpConfig in onCreate and used by resetAdapter to work out how many rows the
	 * current pages should hold.
	 */
	private int pageSize;
	/**
	 * Only created by initTitleBar, when it gets a non-zero id and the root view is a
	 * LinearLayout.
	 */
	private FrameLayout titleBarFrameLayout;
	/**
	 * Set in initLoadingLayout, so showViewLoadLayout only works once the view has been
	 * initialised.
	 */
	private LinearLayout load_layout;

	public PullToRefreshListView getRefreshListView() {
		return refreshListView;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public boolean isDownRefresh() {
		return isDownRefresh;
	}

	/** 是否显示滚动条 true 显示，false 不显示 */
	private boolean hasScrollBar;
	/**
	 * Only takes effect if called before initRefreshView, because the value is applied there once.
	 */
	public void setHasScrollBar(boolean hasScrollBar) {
		this.hasScrollBar = hasScrollBar;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageSize = HttpConfig.getInstance().getPageSize();
	}

	@Override
	public int onCreateLayout() {
		return R.layout.fragment_refresh_listview_layout;
	}

	@Override
	public void onInitView(View v) {
		// With a zero id, a null fragment and a false flag these calls do nothing here; subclasses
		// pass real values to get a title or search bar.
		initTitleBar(0, null);
		initSearchBar(false, 0, null);
		initLoadingLayout();
		initRefreshView();
		// The first load asks for no progress prompt, because initLoadingLayout has already shown
		// the loading view.
		requestData(false);
	}
	
	protected void initTitleBar(int viewID, BaseTitleBarFragment titleBarFragment) {
		if (titleBarFragment != null) {
			// The frame is only inserted, at index 0, for a LinearLayout root with a non-zero id;
			// in every other case viewID must already exist in the layout for replaceFragment.
			if (getLayoutView() instanceof LinearLayout && viewID != 0) {
				LinearLayout rootLayout = (LinearLayout) getLayoutView();
				titleBarFrameLayout = new FrameLayout(getActivity());
				titleBarFrameLayout.setId(viewID);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.title_bar_height));
				titleBarFrameLayout.setLayoutParams(layoutParams);
				rootLayout.addView(titleBarFrameLayout, 0);
			}
			replaceFragment(viewID, titleBarFragment);
		}
	}
	
	protected void initSearchBar(boolean isShowSearchBar, int hintRes, android.view.View.OnClickListener onClickListener) {
		if (isShowSearchBar && getLayoutView() instanceof LinearLayout) {
			LinearLayout rootLayout = (LinearLayout) getLayoutView();
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_bar, (ViewGroup) getLayoutView(), false);
			TextView searchTV = (TextView) view.findViewById(R.id.tv_search);
			if(hintRes != 0){
				searchTV.setHint(hintRes);
			}
			if(onClickListener != null){
				view.findViewById(R.id.ll_search).setOnClickListener(onClickListener);
			}
			// The bar is added as the second child only when the root has exactly three children;
			// with any other count the inflated view is never attached.
			if(rootLayout.getChildCount() == 3){
				rootLayout.addView(view, 1);
			}
		}
	}

	/**
	 * 初始化加载失败的View布局
	 */
	private void initLoadingLayout() {
		// This guard keeps the content from being wrapped a second time if the method runs again.
		if (loadingLayout == null) {
			loadingLayout = LoadingLayout.wrap(getLayoutView().findViewById(R.id.fl_content));
			// Reload and empty clicks both restart from page 1 as a pull-down refresh with a
			// progress prompt.
			loadingLayout.setReloadOnClickViewListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					loadingLayout.hideClickView();
					isDownRefresh = true;
					page = 1;
					requestData(true);
				}
			});
			loadingLayout.setEmptyOnClickViewListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					loadingLayout.hideClickView();
					isDownRefresh = true;
					page = 1;
					requestData(true);
				}
			});
			loadingLayout.showLoading();
		}
		load_layout = (LinearLayout)findViewById(R.id.load_layout);
	}
	
	/**
	 * 显示加载提示框
	 * @param isShow boolean
	 */
	public void showViewLoadLayout(boolean isShow){
		if(isShow){
			load_layout.setVisibility(View.VISIBLE);
		}else{
			load_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化PullToRefreshList
	 */
	public void initRefreshView() {
		refreshListView = (PullToRefreshListView) getLayoutView().findViewById(R.id.lv_refresh);
		refreshListView.setHasScrollBar(hasScrollBar);
		refreshListView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.divider));
		refreshListView.getRefreshableView().setDividerHeight(2);
		refreshListView.setPullLoadEnabled(true);
		refreshListView.setPullRefreshEnabled(true);
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<TouchListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<TouchListView> refreshView) {
				isDownRefresh = true;
				page = 1;
				requestData(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<TouchListView> refreshView) {
				// Pull-up leaves page as it is; page only changes through a reset to 1, setPage or
				// resetAdapter.
				isDownRefresh = false;
				requestData(false);
			}
		});

		refreshListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
		// The adapter is fetched once; the header is only added when an adapter exists, and it is
		// added before setAdapter.
		baseAdapter = getAdapter();
		if (baseAdapter != null) {
			View headerView = getHeaderView();
			if(headerView != null){
				refreshListView.getRefreshableView().addHeaderView(headerView);
			}
			refreshListView.getRefreshableView().setAdapter(baseAdapter);
		}
	}

	public View getHeaderView(){
		return null;
	}
	
	@Override
	public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
		// Stops the indicator that belongs to the mode of the request that just finished.
		refreshComplete(isDownRefresh);/*刷新完成需要把刷新的进度去除*/
		if(isSuccess){/*判断是否成功*/
			if(isDownRefresh){
				// A successful pull-down drops the old rows; a pull-up keeps them so that new
				// items follow on.
				baseAdapter.clearModel();
			}
		}else{
			// On failure the clickable reload view only appears when a pull-down left the list
			// empty; otherwise the existing rows stay and the overlay is hidden.
			if(isDownRefresh && baseAdapter.getCount() == 0){/*显示加载提示，有点击效果*/
				loadingLayout.showClickView();
			}else{
				loadingLayout.hideLoading();/*影藏加载提示*/
			}
			if(modelBinding.getDisplayData() != null){
				ToastUtil.show(getActivity(), modelBinding.getDisplayData().toString());
			}
		}
	}
	
	/**
	 * 重新设置resetAdapter
	 * @param count 当前数据的数量
	 */
	protected void resetAdapter(int count){
		// Example with pageSize 10 and page 3: sumCount is 30. With 25 rows, which lies between 20
		// and 30, and a count of 5, the loop walks i from 24 down to 20 and removes those last 5
		// rows, leaving 20.
		if(!isDownRefresh){/*判断刷新模式*/
			int sumCount = pageSize * page;/*得到当前数据的总量*/
			if(baseAdapter.getCount() < sumCount && baseAdapter.getCount() > sumCount - pageSize){/*判断当前adapter的总量是不符合当前要求*/
				if(count < pageSize && count <= baseAdapter.getCount()){/*当前加载的数量小于显示的总量*/
					for (int i=baseAdapter.getCount()-1,j=0;i>=0 && j < count;j++,i--) {
						baseAdapter.removeModel(i);
					}
				}
			}
		}
		// The next page number comes from HttpConfig based on how many items were just loaded.
		page = HttpConfig.getInstance().resetPage(page, count);
	}
	
	/**
	 * 重新设置LoadingView
	 */
	protected void resetLoadingView(){
		// An empty adapter shows the empty view, whose click reloads from page 1.
		if(baseAdapter.getCount() == 0){
			loadingLayout.showEmptyView();
		}else{
			loadingLayout.hideLoading();
		}
	}
	
	/**
	 * 影藏加载提示框
	 */
	public void hideLoadingView(){
		loadingLayout.hideLoading();
	}
	
	/**
	 * 设置是否还有更多
	 * @param hasMoreData
	 */
	public void setHasMoreData(boolean hasMoreData){
		refreshListView.setHasMoreData(hasMoreData);
	}
	
	/**
	 * 刷新完成
	 * @param isDownRefresh
	 */
	private void refreshComplete(boolean isDownRefresh){
		// Takes the mode as a parameter; callBack passes the current isDownRefresh.
		if(isDownRefresh){
			refreshListView.onPullDownRefreshComplete();
		}else{
			refreshListView.onPullUpRefreshComplete();
		}
	}

	/**
	 * 返回适配器
	 */
	public abstract DefaultAdapter<T> getAdapter();

	/**
	 * 请求数据加载
	 * @param isProgress 是否显示进度提示
	 */
	public abstract void requestData(boolean isProgress);
}
