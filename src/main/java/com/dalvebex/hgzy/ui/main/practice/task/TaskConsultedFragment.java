/*
 * Fills the viewed-task list with five empty strings through TaskConsultedAdapter when the
 * fragment's view is initialised; resetContentView runs the same setup again.
 */
package com.dalvebex.hgzy.ui.main.practice.task;

import android.view.View;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.BaseFragment;
import com.dalvebex.hgzy.ui.main.practice.task.adapter.TaskConsultedAdapter;

import java.util.ArrayList;

/**
 * 已查看任务列表页
 */
public class TaskConsultedFragment extends BaseFragment {

    private ListView lv_consulted_list;

    @Override
    public int onCreateLayout() {
        return R.layout.fragment_task_consulted_layout;
    }

    @Override
    public void onInitView(View v) {
        initContent();
    }

    private void initContent() {

        lv_consulted_list = (ListView) getLayoutView().findViewById(R.id.lv_consulted_list);

        TaskConsultedAdapter adapter = new TaskConsultedAdapter(getActivity());

        ArrayList<String> testPersons = new ArrayList<>();
        // Five empty entries give five rows. Each call builds a new adapter, so resetContentView
        // replaces the rows instead of adding to them.
        for (int i = 0; i < 5; i++) {
            testPersons.add("");
        }
        adapter.addModels(testPersons);
        lv_consulted_list.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    public void resetContentView() {
        initContent();
    }
}
