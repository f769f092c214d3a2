/*
 * Fragment counterpart of the paged pull-to-refresh list base: the same isDownRefresh, page and
 * adapter rules, with callBack, resetAdapter and resetLoadingView behaving the same way. The page
 * size is read in onCreate, and the layout is always fragment_refresh_listview_layout. onInitView
 * adds the optional title and search bars, wraps fl_content in a LoadingLayout and builds the
 * list. It requests the first page at once unless isAnimation() is true, in which case onLoadData
 * does so. The LoadingLayout's retry and empty views both restart from page 1 with loading shown.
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

public abstract class RefreshListViewFragment<T> extends AnimationFragment implements UIListener {

    private boolean isDownRefresh = true;

    private boolean hasScrollBar;

    private PullToRefreshListView refreshListView;
    
    private DefaultAdapter<T> baseAdapter;
    
    private int page = 1;
    
    /**
     * A separate strip toggled by showViewLoadLayout, independent of loadingLayout.
     */
    private LinearLayout load_layout;
    
    private LoadingLayout loadingLayout;

    private int pageSize;
    
    /**
     * Set only when initTitleBar builds its own container for the title bar.
     */
    private FrameLayout titleBarFrameLayout;
    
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
    
    public void setHasScrollBar(boolean hasScrollBar) {
        this.hasScrollBar = hasScrollBar;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Read here so the value is ready before onInitView issues the first request.
        pageSize = HttpConfig.getInstance().getPageSize();
    }
    
    @Override
    protected void onLoadData() {
        // Issues the deferred first request for the animated case that onInitView skips.
        requestData(false);
    }
    
    @Override
    public int onCreateLayout() {
        return R.layout.fragment_refresh_listview_layout;
    }
    
    @Override
    public void onInitView(View v) {
        // With a null fragment and a false flag, these two calls add nothing; subclasses that
        // override them can pass real values. The order matters, because the search bar's
        // insertion check counts the root's children after any title bar is added.
        initTitleBar(0, null);
        initSearchBar(false, 0, null);
        initLoadingLayout();
        initRefreshView();
        
        // When the fragment animates in, the first request waits for onLoadData instead of running
        // here.
        if (!isAnimation()) {
            requestData(false);
        }
    }
    
    /**
     * 初始化titleBar
     * 
     * @param viewID
     */
    protected void initTitleBar(int viewID, BaseTitleBarFragment titleBarFragment) {
        // A null fragment leaves the layout untouched.
        if (titleBarFragment != null) {
            // A container of title_bar_height is created and put at index 0 only for a
            // LinearLayout root and a nonzero viewID. Otherwise replaceFragment relies on viewID
            // already existing in the layout.
            if (getLayoutView() instanceof LinearLayout && viewID != 0) {
                LinearLayout rootLayout = (LinearLayout) getLayoutView();
                
                titleBarFrameLayout = new FrameLayout(getActivity());
                titleBarFrameLayout.setId(viewID);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getResources()
                        .getDimensionPixelSize(R.dimen.title_bar_height));
                titleBarFrameLayout.setLayoutParams(layoutParams);
                rootLayout.addView(titleBarFrameLayout, 0);
            }
            
            replaceFragment(viewID, titleBarFragment);
        }
    }
    
    protected void initSearchBar(boolean isShowSearchBar, int hintRes, View.OnClickListener onClickListener) {
        if (isShowSearchBar && getLayoutView() instanceof LinearLayout) {
            LinearLayout rootLayout = (LinearLayout) getLayoutView();
            
            // Inflated with the root as parent but not attached, so its layout params are resolved
            // while insertion stays conditional.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_bar, (ViewGroup) getLayoutView(), false);
            
            TextView searchTV = (TextView) view.findViewById(R.id.tv_search);
            if (hintRes != 0) {
                searchTV.setHint(hintRes);
            }
            
            if (onClickListener != null) {
                view.findViewById(R.id.ll_search).setOnClickListener(onClickListener);
            }
            
            // The bar is inserted at index 1, after the first child, only when the root has
            // exactly three children; with any other count it is built but never added.
            if (rootLayout.getChildCount() == 3) {
                rootLayout.addView(view, 1);
            }
        }
    }
    
    private void initLoadingLayout() {
        // The LoadingLayout is created once. A repeated onInitView reuses it and does not show
        // loading again, while load_layout is looked up each time.
        if (loadingLayout == null) {
            loadingLayout = LoadingLayout.wrap(getLayoutView().findViewById(R.id.fl_content));
            loadingLayout.setReloadOnClickViewListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View view) {
                    // Retry behaves like a pull-down: it hides the click view, resets to page 1
                    // and shows loading.
                    loadingLayout.hideClickView();
                    isDownRefresh = true;
                    page = 1;
                    requestData(true);
                }
                
            });
            loadingLayout.setEmptyOnClickViewListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View view) {
                    // The empty-view click also restarts from page 1 with loading shown, so an
                    // empty list can be reloaded.
                    loadingLayout.hideClickView();
                    
                    isDownRefresh = true;
                    page = 1;
                    requestData(true);
                }
            });
            // Loading stays visible until callBack or resetLoadingView changes it.
            loadingLayout.showLoading();
        }
        load_layout = (LinearLayout) findViewById(R.id.load_layout);
    }
    
    /**
     * 用于异步加载空间数据时的显示隐藏
     * 
     * @param isShow
     *            true表示显示，false表示隐藏
     */
    public void showViewLoadLayout(boolean isShow) {
        if (isShow) {
            load_layout.setVisibility(View.VISIBLE);
        } else {
            load_layout.setVisibility(View.GONE);
        }
    }
    
    public void initRefreshView() {
        // The list is looked up in the inflated fragment layout, so initLoadingLayout's wrapping
        // of fl_content has already happened.
        refreshListView = (PullToRefreshListView) getLayoutView().findViewById(R.id.lv_refresh);
        refreshListView.setHasScrollBar(hasScrollBar);

        // 设置底部分割线以及高度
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
                isDownRefresh = false;
                requestData(false);
            }
            
        });
        refreshListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            
            }
            
        });
        
        // With a null adapter, no header or adapter is attached. The header goes in before
        // setAdapter, as older ListView versions require.
        baseAdapter = getAdapter();
        if (baseAdapter != null) {
            View headerView = getHeaderView();
            if (headerView != null) {
                refreshListView.getRefreshableView().addHeaderView(headerView);
            }

            refreshListView.getRefreshableView().setAdapter(baseAdapter);
        }
    }
    
    public View getHeaderView() {
        return null;
    }
    
    public abstract void requestData(boolean isShowLoading);
    
    public abstract DefaultAdapter<T> getAdapter();
    
    @Override
    public void callBack(IModelBinding<?, ?> binding, boolean success) {
        // The refresh animation ends whichever way the request finished.
        refreshComplete(isDownRefresh);
        if (success) {
            // Only a pull-down clears the old rows on success; a pull-up keeps them.
            if (isDownRefresh) baseAdapter.clearModel();
        } else {
            // A failed pull-down with no rows shows retry; otherwise the rows stay visible and
            // loading is hidden.
            if (isDownRefresh && baseAdapter.getCount() == 0) {
                loadingLayout.showClickView();
            } else {
                loadingLayout.hideLoading();
            }
            
            if (binding.getDisplayData() != null) ToastUtil.show(getActivity(), binding.getDisplayData().toString());
        }
    }
    
    /**
     * 非下拉刷新, 如果adapter与服务器条数不一致, 则清理掉超出服务条数的adapter
     */
    protected void resetAdapter(int count) {
        // Example: with pageSize 10 and page 2, sumCount is 20. An adapter of 15 rows with count 3
        // passes (15<20, 15>10, 3<10, 3<=15), so rows 14, 13 and 12 are removed.
        if (!isDownRefresh) {
            int sumCount = pageSize * page; // 服务器数据
            if (baseAdapter.getCount() < sumCount && baseAdapter.getCount() > (sumCount - pageSize) && count < pageSize && count <= baseAdapter.getCount()) {
                for (int i = baseAdapter.getCount() - 1, j = 0; i >= 0 && j < count; j++, i--) {
                    baseAdapter.removeModel(i);
                }
            }
        }
        // Runs on every call, including pull-downs, and HttpConfig decides the next page from page
        // and count.
        page = HttpConfig.getInstance().resetPage(page, count);
    }
    
    /** 重置加载视图 */
    protected void resetLoadingView() {
        // The empty view is shown only when the adapter has no rows; it offers the reload click
        // set up in initLoadingLayout.
        if (baseAdapter.getCount() == 0) {
            loadingLayout.showEmptyView();
        } else {
            loadingLayout.hideLoading();
        }
    }
    
    /**
     * 设置是否还有更多数据可加载
     * 
     * @param hasMoreData
     */
    public void setHasMoreData(boolean hasMoreData) {
        refreshListView.setHasMoreData(hasMoreData);
    }
    
    /**
     * Unlike the activity version, this sets no last-updated label after a pull-down.
     */
    private void refreshComplete(boolean isDownRefresh) {
        if (isDownRefresh) {
            refreshListView.onPullDownRefreshComplete();
        } else {
            refreshListView.onPullUpRefreshComplete();
        }
    }
    
}
