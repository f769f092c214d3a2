/*
 * Base activity for list screens. onCreate sets the layout and offers the title bar, then finds
 * the list and attaches the subclass adapter with this activity as click listener. It then wraps
 * the list in a loading layout that starts hidden, and only after that calls onLoadData. The order
 * matters: the loading layout wraps the list found in initContentView, and onLoadData can fill the
 * adapter that is already attached.
 */
package com.dalvebex.hgzy.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.views.loading.LoadingLayout;

/**
 * 列表页面基类: 标题栏, 加载视图, 列表. 子类给出适配器, 在onLoadData里加载数据
 */
public abstract class ListViewActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView listView;

    private LoadingLayout loadingLayout;

    public ListView getListView() {
        return listView;
    }

    public LoadingLayout getLoadingLayout() {
        return loadingLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateLayout());
        // With viewID 0 the default initTitleBar adds nothing, so a title bar appears only when a
        // subclass overrides it and passes its own container ID.
        initTitleBar(0, new DefaultTitleBarFragment.Builder());
        initContentView();
        initLoadingLayout(false);
        // 适配器已设好, 再加载数据
        onLoadData();
    }

    protected int onCreateLayout() {
        return R.layout.activity_listview_layout;
    }

    /**
     * 加载数据
     */
    protected void onLoadData() {
    }

    /**
     * 子类补全Builder, 并给出放标题栏的视图ID
     */
    public void initTitleBar(int viewID, DefaultTitleBarFragment.Builder builder) {
        // Both a nonzero container ID and a builder are needed, otherwise no fragment is placed.
        if (viewID != 0 && builder != null) {
            replaceFragment(viewID, DefaultTitleBarFragment.newInstance(builder));
        }
    }

    /**
     * 给列表加上加载视图
     *
     * @param isShowLoadingLayout true 表示一开始就显示加载中
     */
    protected void initLoadingLayout(boolean isShowLoadingLayout) {
        // The wrap happens only once, and later calls just switch between loading and hidden. It
        // needs listView from initContentView, so it must run after it.
        if (loadingLayout == null) {
            loadingLayout = LoadingLayout.wrap(listView);
        }
        if (isShowLoadingLayout) {
            loadingLayout.showLoading();
        } else {
            loadingLayout.hideLoading();
        }
    }

    public void initContentView() {
        listView = (ListView) findViewById(R.id.lv_content);
        listView.setAdapter(getAdapter());
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Called each time initContentView runs. The returned instance is set on the list, so data
     * later added to that same adapter is what the list shows.
     */
    public abstract DefaultAdapter<T> getAdapter();
}
