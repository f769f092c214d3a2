/*
 * Shows a refreshable list of practice tasks under a title bar whose back item closes the screen
 * and whose right item opens TaskPublishActivity. onCreate sets the layout, builds the title bar,
 * wraps the content area in a LoadingLayout, and passes that layout to onInitView before filling
 * the list. This order matters because the loading layout must exist when onInitView receives it.
 * The list is filled with a single empty string, and tapping any row opens
 * PracticeTaskDetailActivity.
 */
package com.dalvebex.hgzy.ui.main.practice.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.ui.base.RefreshListViewActivity;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.practice.task.adapter.PracticeTaskAdapter;
import com.dalvebex.hgzy.views.loading.LoadingLayout;

/**
 * 实践任务Activity
 *
 */
public class PracticeTaskActivity extends RefreshListViewActivity<String> {

    /**
     * Created lazily by getAdapter, so code that may run before getAdapter should call it rather
     * than read this field.
     */
    private PracticeTaskAdapter adapter;
    private LoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_practice_task_layout);
        initTitleBar();
        initLoadingView();
        onInitView(loadingLayout);
        initContentView();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        replaceFragment(R.id.fl_practice_task_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
                .setTitleRes(R.string.practice_task_title)
                .setLeftItemLeftImageRes(R.drawable.icon_back_white)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightItemTextRes(R.string.practice_task_publish_text)
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(PracticeTaskActivity.this, TaskPublishActivity.class));
                    }
                })));
    }

    /**
     * 初始化内容
     */
    private void initContentView() {

        // getAdapter is called here rather than reading the field so the adapter exists; after
        // that the notifyDataSetChanged call can use the field.
        getAdapter().addModel("");
        adapter.notifyDataSetChanged();

        resetLoadingView();
    }

    @Override
    public DefaultAdapter<String> getAdapter() {
        if (adapter == null) {
            adapter = new PracticeTaskAdapter(this);
        }
        return adapter;
    }

    /**
     * 初始化加载视图
     */
    private void initLoadingView() {
        // The null check means repeated calls keep the first LoadingLayout and its listeners.
        if (loadingLayout == null) {
            loadingLayout = LoadingLayout.wrap(this.findViewById(R.id.fl_practice_task_content));
            loadingLayout.setReloadOnClickViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reload and empty listeners run the same steps: hide the click view,
                    // clear the adapter's models, then call requestData with false, meaning not a
                    // pull-down refresh.
                    loadingLayout.hideClickView();
                    adapter.clearModel();
                    requestData(false);
                }
            });
            loadingLayout.setEmptyOnClickViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingLayout.hideClickView();
                    adapter.clearModel();
                    requestData(false);
                }
            });
            // Starts in the loading state; initContentView later calls resetLoadingView after
            // adding the row.
            loadingLayout.showLoading();
        }
    }

    @Override
    public void initRefreshView() {
        super.initRefreshView();

        // The listener is set on the inner ListView returned by getRefreshableView. No position or
        // id is passed on, so every row opens the same detail screen.
        getRefreshListView().getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(PracticeTaskActivity.this, PracticeTaskDetailActivity.class));
            }
        });
    }

    @Override
    public void requestData(boolean isDownRefresh) {
    }

    @Override
    public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
        super.callBack(modelBinding, isSuccess);
    }
}
