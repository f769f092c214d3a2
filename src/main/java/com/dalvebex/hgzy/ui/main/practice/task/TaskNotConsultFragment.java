/*
 * Inflates the not-viewed task layout and looks up its ListView, which is given no adapter here.
 */
package com.dalvebex.hgzy.ui.main.practice.task;

import android.view.View;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.BaseFragment;

public class TaskNotConsultFragment extends BaseFragment {
    private ListView lv_not_consult_list;

    @Override
    public int onCreateLayout() {
        return R.layout.fragment_task_not_consult_layout;
    }

    @Override
    public void onInitView(View v) {
        initContentView();
    }

    private void initContentView() {
        lv_not_consult_list = (ListView) getLayoutView().findViewById(R.id.lv_not_consult_list);
    }
}
