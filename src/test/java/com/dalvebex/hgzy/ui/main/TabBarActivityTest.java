/*
 * Starts TabBarActivity with the application the manifest declares, so the app's startup runs, and
 * checks the tabs from three sides. These are a guest, a user whose session and tags are planted
 * in UserConfig together with a friend row in the local table, and an intent carrying a
 * new-message notification. The guest hook clears UserConfig before each test. The second test
 * plants its state before the activity is built.
 */
package com.dalvebex.hgzy.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.ui.login.LoginActivity;
import com.dalvebex.hgzy.ui.main.me.message.chat.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Runs with the manifest's SLApplication, as the app starts. */
@RunWith(RobolectricTestRunner.class)
public class TabBarActivityTest {

    @Before
    public void guest() {
        // Clearing the store makes each test start as a guest unless it sets values itself.
        UserConfig.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    private static String text(TabBarActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void selectMeTab(TabBarActivity activity) {
        activity.findViewById(R.id.tv_tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsAsGuestOnFourTabsAndTheMePageLeadsToLogin() {
        TabBarActivity activity = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        assertEquals("News", text(activity, R.id.tv_tab_news));
        assertEquals("Practice", text(activity, R.id.tv_tab_practice));
        assertEquals("Messages", text(activity, R.id.tv_tab_message));
        assertEquals("Me", text(activity, R.id.tv_tab_me));
        // All four tab fragments are added up front, one back stack entry each, and the News
        // fragment is the visible one at start.
        assertEquals(4, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("NewsTabFragment").isVisible());

        selectMeTab(activity);
        // Selecting another tab hides the News fragment instead of removing it.
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("NewsTabFragment").isVisible());
        ListView meLV = (ListView) activity.findViewById(R.id.lv_me);
        assertTrue(meLV.isShown());
        // With no key the header reads Log in and there is no quit button.
        assertEquals("Log in", text(activity, R.id.tv_name));
        // A guest has no quit row, and the header leads to login.
        assertNull(activity.findViewById(R.id.bt_exit_login));
        // Row 0 is the header, and for a guest its click opens LoginActivity.
        meLV.performItemClick(meLV.getChildAt(0), 0, 0);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void theMePageShowsTheUsersTagsAndQuitClearsTheUserAndTables() {
        UserConfig userConfig = UserConfig.getInstance(RuntimeEnvironment.getApplication());
        // A non-empty key makes the me page show the user instead of the guest header.
        userConfig.setKey("session");
        userConfig.setUserName("Chen Lei");
        userConfig.setUserTags(java.util.Arrays.asList("Android", "Java", "Design", "Music", "Travel"));
        FriendModel friend = new FriendModel();
        friend.setUserID("u3");
        // A friend row is inserted so the test can show that quitting empties the friend table.
        TableFactory.getInstance().getFriendTable(RuntimeEnvironment.getApplication()).insert(friend);
        TabBarActivity activity = Robolectric.buildActivity(TabBarActivity.class).setup().get();

        selectMeTab(activity);
        assertEquals("Chen Lei", text(activity, R.id.tv_name));
        // Chips are the children of me_label_ll in tag order, one per tag, so all five appear with
        // Android first.
        TextView chip = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.me_label_ll)).getChildAt(0);
        assertEquals("Android", chip.getText().toString());
        // A fifth tag gets a chip too.
        assertEquals(5, ((android.view.ViewGroup) chip.getParent()).getChildCount());
        // The chip's text reads on its tone, and each row's icon sits beside its label.
        assertEquals(Color.WHITE, chip.getCurrentTextColor());
        View icon = activity.findViewById(R.id.lv_me).findViewById(R.id.iv_image);
        // Within the first row, the title's left edge must be at or past the icon's right edge, so
        // the two do not overlap.
        assertTrue(((View) icon.getParent()).findViewById(R.id.tv_title).getLeft() >= icon.getRight());
        activity.findViewById(R.id.bt_exit_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Quitting clears the key and the friend table, finishes the activity and starts a fresh
        // TabBarActivity.
        assertEquals("", userConfig.getKey());
        assertTrue(TableFactory.getInstance().getFriendTable(activity).queryByAll().isEmpty());
        assertTrue(activity.isFinishing());
        assertEquals(TabBarActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewMessageNotificationOpensTheChatOnce() {
        Bundle param = new Bundle();
        // The notification comes in as a Bundle under the extra "Param", holding its type and the
        // chat id.
        param.putString("NotificationType", "NewMessageNotification");
        param.putString("chatID", "13800000003");
        Intent intent = new Intent().putExtra("Param", param);
        TabBarActivity activity = Robolectric.buildActivity(TabBarActivity.class, intent).setup().get();

        // The chat is started during setup, without any tap, as a single chat with the given id.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13800000003", chat.getStringExtra("chatID"));
        assertEquals("CHATTYPE_SINGLE", chat.getStringExtra("chatType"));
        // The messages tab is brought to the front as well.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("MeMessageFragment").isVisible());
        // The Param extra is removed from the activity's intent, so the same intent cannot open
        // the chat a second time.
        assertFalse(activity.getIntent().hasExtra("Param"));
    }
}
