/*
 * A team chat screen whose onCreate only runs the base activity's setup and sets no layout.
 */
package com.dalvebex.hgzy.ui.main.me.team.create;

import android.os.Bundle;

import com.dalvebex.hgzy.ui.base.BaseActivity;

/**
 * 团队聊天Activity
 */
public class TeamChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
