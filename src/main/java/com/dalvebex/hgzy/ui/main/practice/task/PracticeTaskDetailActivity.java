/*
 * Shows a task's header and a two-page pager, with TaskConsultedFragment at page 0 and
 * TaskNotConsultFragment at page 1. Tab clicks and page swipes keep the same state in step: the
 * showFragments flags, the checked radio buttons and the visible underline views. A tab click sets
 * that state and moves the pager. The page-change listener sets the state again whenever a page is
 * selected, so a swipe updates the tabs too.
 */
package com.dalvebex.hgzy.ui.main.practice.task;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.base.BaseFragment;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.find.master.adapter.FindMasterTabIndicatorAdapter;
import com.dalvebex.hgzy.views.ScrollViewInViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 实践任务详情页
 */
public class PracticeTaskDetailActivity extends BaseActivity {

    private ScrollViewInViewPager pager;
    private ImageView iv_task_icon;
    private TextView tv_task_name;
    private TextView tv_task_publisher;
    private TextView tv_task_time;
    private TextView tv_task_retract_or_unfold;
    private RelativeLayout rl_task_consulted_tab;
    private RadioButton rb_task_consulted;
    private View task_consulted_view;
    private RelativeLayout rl_task_not_consult_tab;
    private RadioButton rb_task_not_consult;
    private View task_not_consult_view;

    /**
     * Flags which page is selected, with index 0 for viewed and 1 for not viewed. Page 0 starts
     * selected, and exactly one flag is true after each click or page change.
     */
    private Boolean[] showFragments = new Boolean[]{true,
            false,
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_practice_task_detail);
        initTitleBar();
        initContentView();
        // The titles are passed in the same order as the fragments list built later, so title 0
        // labels the viewed page and title 1 the not-viewed page.
        initFragmentAdapter(new String[]{getString(R.string.practice_task_consulted_text), getString(R.string.practice_task_not_consult_text)});
    }

    /**
     * 初始化导航栏
     */
    private void initTitleBar() {
        replaceFragment(R.id.fl_find_master_detail_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
                .setTitleRes(R.string.practice_task_detail_title)
                .setLeftItemLeftImageRes(R.drawable.icon_back_white)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })));
    }

    /**
     * 初始化内容视图
     */
    private void initContentView() {
        iv_task_icon = (ImageView) findViewById(R.id.iv_task_icon);
        tv_task_name = (TextView) findViewById(R.id.tv_task_name);
        tv_task_publisher = (TextView) findViewById(R.id.tv_task_publisher);
        tv_task_time = (TextView) findViewById(R.id.tv_task_time);
        // 简介和收缩
        tv_task_retract_or_unfold = (TextView) findViewById(R.id.tv_task_retract_or_unfold);
    }

    private void initFragmentAdapter(String[] titles) {
        rl_task_consulted_tab = (RelativeLayout) findViewById(R.id.rl_task_consulted_tab);
        rb_task_consulted = (RadioButton) findViewById(R.id.rb_task_consulted);
        task_consulted_view = findViewById(R.id.task_consulted_view);


        rl_task_not_consult_tab = (RelativeLayout) findViewById(R.id.rl_task_not_consult_tab);
        rb_task_not_consult = (RadioButton) findViewById(R.id.rb_task_not_consult);
        task_not_consult_view = findViewById(R.id.task_not_consult_view);

        // Both radio buttons and both underline views are set explicitly, so the first tab appears
        // selected and the second cleared, before the pager moves to page 0.
        rl_task_consulted_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragments[0] = true;
                showFragments[1] = false;
                rb_task_consulted.setChecked(true);
                task_consulted_view.setVisibility(View.VISIBLE);
                rb_task_not_consult.setChecked(false);
                task_not_consult_view.setVisibility(View.INVISIBLE);
                // The pager field is assigned further down in this method, but clicks can only
                // arrive after onCreate returns, so the field is set by then.
                pager.setCurrentItem(0);
            }
        });


        rl_task_not_consult_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragments[0] = false;
                showFragments[1] = true;
                rb_task_consulted.setChecked(false);
                task_consulted_view.setVisibility(View.INVISIBLE);
                rb_task_not_consult.setChecked(true);
                task_not_consult_view.setVisibility(View.VISIBLE);
                pager.setCurrentItem(1);
            }
        });

        pager = (ScrollViewInViewPager) findViewById(R.id.task_consult_viewPager);

        // The list order fixes the page index: adding the fragments in another order would swap
        // which tab shows which list.
        List<BaseFragment> fragments = new ArrayList<BaseFragment>();
        TaskConsultedFragment taskConsultedFragment = new TaskConsultedFragment();
        fragments.add(taskConsultedFragment);
        fragments.add(new TaskNotConsultFragment());
        // The adapter gets the fragment manager, titles and fragments together, and the titles and
        // fragments must line up by index.
        pager.setAdapter(new FindMasterTabIndicatorAdapter(getSupportFragmentManager(), titles, fragments));

        // setOnPageChangeListener installs the pager's single listener; only onPageSelected has a
        // body.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach here as well as tab clicks, so the tabs follow the pager. After a
                // tab click's setCurrentItem, this repeats the state the click already set, and
                // positions other than 0 and 1 change nothing.
                if (position == 0) {
                    showFragments[0] = true;
                    showFragments[1] = false;
                    rb_task_consulted.setChecked(true);
                    task_consulted_view.setVisibility(View.VISIBLE);
                    rb_task_not_consult.setChecked(false);
                    task_not_consult_view.setVisibility(View.INVISIBLE);
                } else if (position == 1) {
                    showFragments[0] = false;
                    showFragments[1] = true;
                    rb_task_consulted.setChecked(false);
                    task_consulted_view.setVisibility(View.INVISIBLE);
                    rb_task_not_consult.setChecked(true);
                    task_not_consult_view.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
