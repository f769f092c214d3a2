/*
 * Base activity for a paged pull-to-refresh list. The subclass supplies the adapter and
 * requestData, reads getPage to build the request, and receives results through callBack as a
 * UIListener. Pull-down sets isDownRefresh and restarts at page 1; pull-up keeps the current page.
 * callBack ends the refresh animation and clears the adapter on a successful pull-down, or shows
 * retry or hides loading on failure. The subclass then calls resetAdapter and resetLoadingView
 * after adding rows. onInitView must run after a layout containing lv_refresh is set.
 */
package com.dalvebex.hgzy.ui.base;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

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

import java.util.Date;

@SuppressLint("InflateParams") public abstract class RefreshListViewActivity<T> extends BaseActivity implements UIListener {

    /**
     * True means the pending request replaces the list; false means it appends a page. Only the
     * refresh listeners change it.
     */
    private boolean isDownRefresh = true;

    private boolean hasScrollBar;

    private PullToRefreshListView refreshListView;
    
    private DefaultAdapter<T> baseAdapter;
    
    /**
     * The 1-based page used by requestData; pull-down resets it and resetAdapter recomputes it
     * through HttpConfig.resetPage.
     */
    private int page = 1;
    
    private LoadingLayout loadingLayout;

    private int pageSize;
    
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
    
    /**
     * The page size is read before the first request so that resetAdapter's arithmetic has a
     * value.
     */
    public void onInitView(LoadingLayout loadingLayout) {
        pageSize = HttpConfig.getInstance().getPageSize();
        initRefreshView();
        requestData(false);
        this.loadingLayout = loadingLayout;
    }
    
    public void initRefreshView() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_refresh);
        // setHasScrollBar must be called before this point to take effect.
        refreshListView.setHasScrollBar(hasScrollBar);

        // 设置底部分割线以及高度
        refreshListView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.divider));
        refreshListView.getRefreshableView().setDividerHeight(2);
        
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<TouchListView>() {
            
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<TouchListView> refreshView) {
                // Pull-down starts over at page 1 and asks for the loading indicator.
                isDownRefresh = true;
                page = 1;
                
                requestData(true);
            }
            
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<TouchListView> refreshView) {
                isDownRefresh = false;
                // Pull-up keeps the current page number and shows no loading indicator.
                requestData(false);
            }
            
        });
        refreshListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            
            }
            
        });
        
        // With a null adapter, neither the header nor an adapter is attached. The header is added
        // before setAdapter, which older ListView versions require.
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
        // The refresh animation ends for both success and failure.
        refreshComplete(isDownRefresh);
        if (success) {
            // Only a pull-down clears the old rows; a pull-up keeps them.
            if (isDownRefresh) baseAdapter.clearModel();
        } else {
            // A failed pull-down with no rows shows the clickable retry view; otherwise the
            // existing rows stay and loading is hidden.
            if (isDownRefresh && baseAdapter.getCount() == 0) {
                loadingLayout.showClickView();
            } else {
                loadingLayout.hideLoading();
            }
            
            if (binding.getDisplayData() != null) ToastUtil.show(this, binding.getDisplayData().toString());
        }
    }
    
    /**
     * 非下拉刷新, 如果adapter与服务器条数不一致, 则清理掉超出服务条数的adapter
     */
    protected void resetAdapter(int count) {
        // Example: with pageSize 10 and page 3, sumCount is 30. An adapter of 25 rows and count 5
        // passes every check (25<30, 25>20, 5<10, 5<=25), so the last 5 rows, indices 24 down to
        // 20, are removed.
        if (!isDownRefresh) {
            int sumCount = pageSize * page; // 服务器数据
            if (baseAdapter.getCount() < sumCount && baseAdapter.getCount() > (sumCount - pageSize)
                    && count < pageSize && count <= baseAdapter.getCount()) {
                for (int i = baseAdapter.getCount() - 1, j = 0; i >= 0 && j < count; j++, i--) {
                    baseAdapter.removeModel(i);
                }
            }
        }
        // The page is recomputed by HttpConfig from the current page and count on every call,
        // including after a pull-down.
        page = HttpConfig.getInstance().resetPage(page, count);
    }
    
    /** 重置加载视图 */
    protected void resetLoadingView() {
        // The empty view appears only when the adapter has no rows.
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
    
    private void refreshComplete(boolean isDownRefresh) {
        if (isDownRefresh) {
            refreshListView.onPullDownRefreshComplete();
            // Only pull-down updates the last-updated label with the current local time.
            refreshListView.setLastUpdatedLabel(new Date().toLocaleString());
        } else {
            refreshListView.onPullUpRefreshComplete();
        }
    }
    
}
