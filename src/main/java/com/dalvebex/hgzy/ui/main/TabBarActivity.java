/*
 * Main page that keeps four tab fragments in one container. initTabs adds all four in tab order,
 * and selectTab shows one, hides the others and swaps the tab icons. A back stack listener hides
 * the tab bar when there are more entries than tab pages and shows it otherwise. The message tab's
 * unread count is refreshed on every resume. Launch or new intents carrying notification
 * parameters switch to the message tab and may open a chat, and onResumeFragments then replaces
 * the intent so those parameters are handled once.
 */
package com.dalvebex.hgzy.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.PreferenceConfig;
import com.dalvebex.hgzy.ui.base.BackActivity;
import com.dalvebex.hgzy.ui.base.BaseFragment;
import com.dalvebex.hgzy.ui.main.me.main.MeFragment;
import com.dalvebex.hgzy.ui.main.me.message.GroupCenter;
import com.dalvebex.hgzy.ui.main.me.message.MeMessageFragment;
import com.dalvebex.hgzy.ui.main.me.message.NewMessageCenter;
import com.dalvebex.hgzy.ui.main.me.message.NewNotificationCenter;
import com.dalvebex.hgzy.ui.main.me.message.chat.ChatActivity;
import com.dalvebex.hgzy.ui.main.news.NewsTabFragment;
import com.dalvebex.hgzy.ui.main.practice.PracticementFragment;
import com.dalvebex.hgzy.views.TabBarFrameLayout;
import com.sm.iml.hx.chat.ChatFactory;
import com.sm.lib.chat.IMessage;

/**
 * 主页面: 资讯、实践、消息、我 四个Tab
 * 四个Tab页各占返回栈的一项(共getTabItemCount()项), 之上再打开的页面盖住Tab栏时Tab栏收起
 */
public class TabBarActivity extends BackActivity implements View.OnClickListener {

    /**
     * The four arrays are parallel and indexed by tab position (0 news, 1 practice, 2 message, 3
     * me), and must match the fragment order in initTabs.
     */
    private static final int[] TAB_IDS = {R.id.tv_tab_news, R.id.tv_tab_practice, R.id.tv_tab_message, R.id.tv_tab_me};
    private static final int[] TAB_NORMAL = {R.drawable.dalvebex_tab_news_normal, R.drawable.dalvebex_tab_practice_normal,
            R.drawable.dalvebex_tab_message_normal, R.drawable.dalvebex_tab_me_normal};
    private static final int[] TAB_SELECTED = {R.drawable.dalvebex_tab_news_selected, R.drawable.dalvebex_tab_practice_selected,
            R.drawable.dalvebex_tab_message_selected, R.drawable.dalvebex_tab_me_selected};
    /**
     * Position of the message tab in those arrays.
     */
    private static final int TAB_MESSAGE = 2;

    private BaseFragment[] fragments;
    /**
     * Sized from TAB_IDS, so adding a tab means growing every array and the fragment list
     * together.
     */
    private TextView[] tabViews = new TextView[TAB_IDS.length];
    private TextView messageCountTV;
    private TabBarFrameLayout tabBarLayout;
    private FrameLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_layout);
        initView();
        initTabs();
        // 先解除上一个主页面注册的消息接收器, 主页面重建后消息不会收到两次
        NewMessageCenter.getInstance().unRegisterNewMessageReceiver(this);
        NewMessageCenter.getInstance().registerNewMessageReceiver(this);
        // On recreation from saved state, neither the welcome dialog nor the notification handling
        // runs again.
        if (savedInstanceState == null) {
            if (getIntent().getBooleanExtra("isShowWelcome", false)) {
                showWelcome();
            }
            openNotification(getIntent());
        }
    }

    private void initView() {
        contentLayout = (FrameLayout) findViewById(R.id.fl_main_content);
        tabBarLayout = (TabBarFrameLayout) findViewById(R.id.layout_tab_bar);
        tabBarLayout.initParam(contentLayout);
        messageCountTV = (TextView) findViewById(R.id.tv_tab_message_count);
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabViews[i] = (TextView) findViewById(TAB_IDS[i]);
            tabViews[i].setOnClickListener(this);
        }
        // 在Tab页之上打开页面时收起Tab栏, 回到Tab页时再显示
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // For example, if getTabItemCount() returns 4, a fifth entry pushed above the tabs
                // hides the bar, and popping back to four shows it again.
                if (getSupportFragmentManager().getBackStackEntryCount() > getTabItemCount()) {
                    tabBarLayout.hide(contentLayout);
                } else {
                    tabBarLayout.show(contentLayout);
                }
            }
        });
    }

    /**
     * 按Tab顺序加入四个页面, 只显示第一个
     */
    private void initTabs() {
        // Tags are class simple names, so each tab needs a distinct fragment class for
        // showFragment and hideFragment to tell them apart.
        fragments = new BaseFragment[]{new NewsTabFragment(), new PracticementFragment(), new MeMessageFragment(), new MeFragment()};
        for (BaseFragment fragment : fragments) {
            String tag = fragment.getClass().getSimpleName();
            addTabFragment(R.id.fl_main_content, fragment, tag);
        }
        // Runs the queued adds now, before selectTab works on the same fragments.
        getSupportFragmentManager().executePendingTransactions();
        selectTab(0);
    }

    private void selectTab(int index) {
        for (int i = 0; i < fragments.length; i++) {
            String tag = fragments[i].getClass().getSimpleName();
            if (i == index) {
                showFragment(tag);
            } else {
                hideFragment(tag);
            }
            // Sets only the top drawable, to the selected or normal icon for that tab; left, right
            // and bottom are cleared.
            tabViews[i].setCompoundDrawablesWithIntrinsicBounds(0, i == index ? TAB_SELECTED[i] : TAB_NORMAL[i], 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // An id that matches no tab does nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                selectTab(i);
            }
        }
    }

    /**
     * 消息Tab上的未读数: 未读聊天消息 + 未处理的通知
     */
    public void resetMessageCount() {
        // For example, 3 unread chat messages plus 2 notifications show 5; a total of 0 hides the
        // badge.
        int count = ChatFactory.getInstance().getDefaultChatEngine(this).getChatManager().getUnreadMsgsCount()
                + PreferenceConfig.getInstance(this).getNotificationAllCount();
        messageCountTV.setText(String.valueOf(count));
        messageCountTV.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private void showWelcome() {
        // Full-screen dialog over the main page, closed by its confirm button.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.activity_welcome_layout);
        dialog.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 点击通知栏进入: 新消息打开对应聊天; 好友/团队通知由MeMessageFragment在onResume中打开待处理页
     */
    private void openNotification(Intent intent) {
        Bundle bundle = intent.getBundleExtra(NewNotificationCenter.KEY_PARAM);
        if (bundle == null) {
            return;
        }
        // Any intent with notification parameters switches to the message tab, even when no chat
        // is opened.
        selectTab(TAB_MESSAGE);
        String chatID = bundle.getString("chatID");
        if (NewNotificationCenter.NotificationType.NewMessageNotification.name()
                .equals(bundle.getString(NewNotificationCenter.KEY_NOTIFICATION_TYPE)) && chatID != null) {
            // The chat is a group chat when the ID is a key in the known group map, otherwise a
            // single chat; an ID missing from that map opens a one-to-one chat.
            IMessage.SMChatType chatType = GroupCenter.getInstance().getGroupModels().containsKey(chatID)
                    ? IMessage.SMChatType.CHATTYPE_GROUP : IMessage.SMChatType.CHATTYPE_SINGLE;
            Intent chatIntent = new Intent(this, ChatActivity.class);
            chatIntent.putExtra("chatID", chatID);
            chatIntent.putExtra("chatType", chatType.name());
            startActivity(chatIntent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets onResumeFragments see its parameters and clear them
        // afterwards.
        setIntent(intent);
        openNotification(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resetMessageCount();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // 通知参数只处理一次, 否则每次回到本页MeMessageFragment都会再打开待处理页
        if (getIntent().hasExtra(NewNotificationCenter.KEY_PARAM)) {
            // Replaced with a bare intent for this activity, which drops every extra,
            // isShowWelcome included.
            setIntent(new Intent(this, TabBarActivity.class));
        }
    }
}
