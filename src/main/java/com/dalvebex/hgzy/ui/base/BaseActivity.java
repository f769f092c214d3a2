/*
 * Base activity that registers itself with AppManager and drives the message center, chat and
 * statistics hooks on resume and pause. It also offers helpers that add, show, hide or replace
 * support-library fragments, each in its own committed transaction. The helpers that add to
 * android.R.id.content or a tab container skip the add when a fragment with the same tag exists.
 * They also push a back-stack entry so back can undo the add.
 */
package com.dalvebex.hgzy.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.dalvebex.hgzy.config.AppManager;
import com.dalvebex.hgzy.config.UMengConfig;
import com.dalvebex.hgzy.ui.main.me.message.NewMessageCenter;
import com.sm.iml.hx.chat.ChatFactory;

/**
 * 页面基类
 *
 */
public class BaseActivity extends FragmentActivity {
    /** 第一次请求数据延迟时间 */
    public final int FIRST_RQUEST_DATA_DELAY = 100;
    /** 间距高度 */
    public final int DIVIDER_HEIGHT = 0;
    /** tabhost item总数 */
    private int tabItemCount = 4;

    /**
     * BackActivity compares the back stack size with this value; a stack no deeper than it counts
     * as tabs only.
     */
    public int getTabItemCount() {
        return tabItemCount;
    }

    public void startFragment(BaseFragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The tag is the simple class name, so a second instance of the same class is ignored
        // while the first is still attached.
        Fragment fmt = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName());
        if (fmt == null) {
            ft.add(android.R.id.content, fragment, fragment.getClass().getSimpleName());
            ft.addToBackStack("");
            ft.commit();
        }
    }

    /**
     * Adding is skipped only when the given tag exists. The fragment itself is tagged with the
     * given tag.
     */
    public void addTabFragment(int resId, BaseFragment fragment, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fmt = getSupportFragmentManager().findFragmentByTag(tag);
        if (fmt == null) {
            ft.add(resId, fragment, tag);
            ft.addToBackStack("");
            ft.commit();
        }
    }

    public void showFragment(String name) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(name);
        // An unknown name does nothing; the lookup casts to BaseFragment, so the tag must belong
        // to one.
        if (fragment != null) {
            ft.show(fragment);
            ft.commit();
        }
    }

    public void hideFragment(String name) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(name);
        if (fragment != null) {
            ft.hide(fragment);
            ft.commit();
        }
    }

    public void replaceFragment(int containerViewId, BaseFragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A replace is not added to the back stack, so back cannot undo it.
        ft.replace(containerViewId, fragment);
        ft.commit();
    }

    public void addFragment(int containerViewId, BaseFragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // This tag is the full class name, unlike startFragment's simple name, so startFragment's
        // lookup does not find fragments added here.
        ft.add(containerViewId, fragment, fragment.getClass().getName());
        ft.addToBackStack("");
        ft.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(BaseActivity.class.getSimpleName(), "------onCreate------");
        super.onCreate(savedInstanceState);
        // Paired with finishActivity in onDestroy.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        Log.i(BaseActivity.class.getSimpleName(), "------onDestroy------");
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.i(BaseActivity.class.getSimpleName(), "------onSaveInstanceState------");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NewMessageCenter.getInstance().setActivity(this);
        ChatFactory.getInstance().getDefaultChatEngine(this).getChatManager().activityResumed();
        UMengConfig.getInstance().onStatisticsStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the statistics session started in onResume.
        UMengConfig.getInstance().onStatisticsEnd(this);
    }
}
