/*
 * Shows the task publishing screen, where the only wiring is a title bar whose back item finishes
 * the activity.
 */
package com.dalvebex.hgzy.ui.main.practice.task;

import android.os.Bundle;
import android.view.View;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;

/**
 * 发布任务
 */
public class TaskPublishActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView runs before initTitleBar so the fl_practice_task_publish_title container
        // exists when the title fragment is placed into it.
        setContentView(R.layout.activity_practice_task_publish);

        initTitleBar();
    }

    private void initTitleBar() {
        DefaultTitleBarFragment.Builder builder = new DefaultTitleBarFragment.Builder();
        // Unlike the task list and detail screens, this bar uses the black back icon and sets no
        // right item.
        builder.setTitleRes(R.string.dalvebex_task_publish_text)
                .setLeftItemLeftImageRes(R.drawable.icon_back_black)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        replaceFragment(R.id.fl_practice_task_publish_title, DefaultTitleBarFragment.newInstance(builder));
    }
}
