/*
 * Tests for the messages tab in TabBarActivity and its notice screens: conversations listed with
 * notice counts and removed by a long press, notices stored and a friend request agreed to, a
 * tapped notification opening the wait-done screen where an application is allowed, and a UI login
 * followed by the friends letter list and a team chat's title. The waitFor here idles the main
 * looper each round after a 10 ms sleep. agree clicks confirm on the first row whose notice type
 * matches and fails if there is none.
 */
package com.dalvebex.hgzy.ui.main.me.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.PreferenceConfig;
import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.message.MessageModel;
import com.dalvebex.hgzy.network.ServerTestBase;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.login.LoginActivity;
import com.dalvebex.hgzy.ui.main.TabBarActivity;
import com.dalvebex.hgzy.ui.main.me.message.chat.ChatActivity;
import com.dalvebex.hgzy.ui.main.me.message.friend.MeFriendLetterFragment;
import com.dalvebex.hgzy.ui.main.me.message.notification.MessageNotificationActivity;
import com.dalvebex.hgzy.ui.main.me.message.waitdone.MessageWaitDoneActivity;
import com.dalvebex.hgzy.ui.main.me.message.waitdone.MessageWaitDoneAdapter;
import com.sm.iml.hx.chat.ChatFactory;
import com.sm.lib.chat.IChatManager;
import com.sm.lib.chat.IMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The messages tab and its notice screens, with the manifest's SLApplication and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest extends ServerTestBase {

    /**
     * The condition is checked before each sleep and idle, and the wait fails once 10000 ms have
     * passed.
     */
    private static void waitFor(String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ListView list(BaseActivity activity) {
        return (ListView) activity.findViewById(R.id.lv_list);
    }

    /** Clicks agree on the row of the given notice type. */
    private static void agree(BaseActivity activity, String noticeType) {
        ListView list = list(activity);
        MessageWaitDoneAdapter adapter = (MessageWaitDoneAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only the first row of the matching type is clicked; the return keeps the fail below
            // from running after a match.
            if (noticeType.equals(adapter.getItem(i).getNoticeType())) {
                adapter.getView(i, null, list).findViewById(R.id.bt_confirm).performClick();
                return;
            }
        }
        fail("no row of type " + noticeType);
    }

    @Test
    public void theTabListsConversationsAndCountsNoticesAndALongPressDeletesAConversation() {
        IChatManager chat = ChatFactory.getInstance().getDefaultChatEngine(app).getChatManager();
        // A conversation is seeded by sending as im_mt_a to im_mt_b before the tab is built.
        chat.login("im_mt_a", "pw", null);
        IMessage message = chat.createTxtSendMessage("see you at nine", "im_mt_b", IMessage.SMChatType.CHATTYPE_SINGLE);
        message.setAttribute("toUserName", "Zhao Min");
        chat.sendMessage(message, null);
        // The notice and wait counts are stored before the tab is built so it can read them.
        PreferenceConfig.getInstance(app).setNotificationNoticeCount(2);
        PreferenceConfig.getInstance(app).setNotificationWaitCount(1);

        TabBarActivity activity = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MeMessageFragment fragment = (MeMessageFragment) activity.getSupportFragmentManager().findFragmentByTag("MeMessageFragment");
        ListView list = (ListView) fragment.findViewById(R.id.lv_list);
        MeMessageAdapter adapter = (MeMessageAdapter) list.getAdapter();
        // The tab shows three rows, and the seeded conversation is at index 2.
        assertEquals(3, adapter.getCount());
        // Row 1 shows the sum of the stored counts: 2 notices plus 1 waiting item give 3.
        assertEquals(3, adapter.getItem(1).getNotificationCount());
        assertEquals("Zhao Min", adapter.getItem(2).getTitle());
        assertEquals("see you at nine", adapter.getItem(2).getContent());

        // The long-click listener is called directly for row 2, and the confirm button of the
        // dialog it shows deletes the conversation.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals(2, adapter.getCount());
        // The row count drops from 3 to 2, and the chat manager no longer holds the conversation
        // with im_mt_b.
        assertFalse(chat.getAllConversations().containsKey("im_mt_b"));
    }

    @Test
    public void noticeReadStoresTheNoticesAndAgreeingToAFriendRequestDropsTheRow() throws Exception {
        login("13800000002");
        final MessageNotificationActivity activity = Robolectric.buildActivity(MessageNotificationActivity.class).setup().get();
        // Each of the three notices loaded from the server is also stored in the message table.
        waitFor("the notices", () -> list(activity).getAdapter().getCount() == 3);
        assertEquals(3, TableFactory.getInstance().getMessageTable(app).queryByAll().size());

        // Agreeing to the friend request, notice type "302", removes its row and its stored
        // message and adds u4 to the friend table.
        agree(activity, "302");
        waitFor("the friend request row to go", () -> list(activity).getAdapter().getCount() == 2);
        assertNotNull(TableFactory.getInstance().getFriendTable(app).queryById("u4"));
        assertEquals(2, TableFactory.getInstance().getMessageTable(app).queryByAll().size());
    }

    @Test
    public void aTappedNoticeOpensTheWaitDoneScreenWhereAnApplicationIsAllowed() throws Exception {
        login("13800000002");
        PreferenceConfig.getInstance(app).setNotificationWaitCount(2);
        Bundle param = new Bundle();
        // The notification type goes inside a bundle under KEY_PARAM, the same shape a tapped
        // notification's intent carries.
        param.putString(NewNotificationCenter.KEY_NOTIFICATION_TYPE, NewNotificationCenter.NotificationType.AddFriendNotification.name());
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class,
                new Intent(app, TabBarActivity.class).putExtra(NewNotificationCenter.KEY_PARAM, param)).setup().get();
        // TabBarActivity starts the wait-done screen for a result.
        ShadowActivity.IntentForResult started = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(MessageWaitDoneActivity.class.getName(), started.intent.getComponent().getClassName());
        // The support library keeps the fragment's index in the upper bits.
        assertEquals(1006, started.requestCode & 0xffff);

        final MessageWaitDoneActivity activity = Robolectric.buildActivity(MessageWaitDoneActivity.class, started.intent).setup().get();
        // Opening the wait-done screen clears the stored counts, so the total falls from 2 to 0.
        assertEquals(0, PreferenceConfig.getInstance(app).getNotificationAllCount());
        // Only the requests (the server's message box) are listed here, not the system notice.
        waitFor("the requests", () -> list(activity).getAdapter().getCount() == 2);
        for (MessageModel model : ((MessageWaitDoneAdapter) list(activity).getAdapter()).getModels()) {
            // Every listed model has type 1.
            assertEquals(1, model.getType());
        }

        // Allowing the application, notice type "503", removes its row and shows a toast naming
        // the person and the team.
        agree(activity, "503");
        waitFor("the application row to go", () -> list(activity).getAdapter().getCount() == 1);
        assertEquals("Liu Yang joined Mobile App Workshop", ShadowToast.getTextOfLatestToast());
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(activity.isFinishing());
        // Back finishes the screen with the result code 1006.
        assertEquals(1006, shadowOf(activity).getResultCode());
    }

    @Test
    public void afterLoggingInAFriendIsListedForAChatAndATeamChatHasItsTeamsName() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        // The login goes through the login screen itself, and that screen finishes once it
        // succeeds.
        login.findViewById(R.id.bt_login).performClick();
        waitFor("the login", login::isFinishing);
        final TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        final TextView teamName = (TextView) tabs.findViewById(R.id.tv_practice_team_name);
        // The practice home shows the team name once the user's team has loaded.
        waitFor("the practice home's team", () -> teamName.getText().length() > 0);
        // The friend table fills with the two server friends after login.
        waitFor("the friends", () -> TableFactory.getInstance().getFriendTable(app).queryByAll().size() == 2);

        MeFriendLetterFragment friends = new MeFriendLetterFragment();
        tabs.startFragment(friends);
        shadowOf(Looper.getMainLooper()).idle();
        // The letter fragment's list starts with the first friend's name.
        assertEquals("Wang Fang", ((ListView) friends.getView().findViewById(R.id.lv_letter)).getAdapter().getItem(0));

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("chatID", "group_t1")
                .putExtra("chatType", IMessage.SMChatType.CHATTYPE_GROUP.name())).setup().get();
        // A group chat for group_t1 takes the team's name as its title.
        assertEquals("Riverside Software Practice", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
    }
}
