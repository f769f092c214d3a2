/*
 * Tests for MeFriendActivity: friends loaded from the server replace the local rows, the search
 * bar filters by name and phone number, the people-you-may-know list excludes friends and sends an
 * invitation, and a mutual-friends list leads to a user's detail. The waitFor here moves the
 * looper clock forward by 50 ms each round, so work posted with a delay also runs. The helpers
 * unwrap the pull-to-refresh list, read friend names from the adapter's models, find the search
 * field by walking views, and open the strangers list from the stranger row.
 */
package com.dalvebex.hgzy.ui.main.me.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.started;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.network.ServerTestBase;
import com.dalvebex.hgzy.ui.main.find.master.FindMasterDetailActivity;
import com.dalvebex.hgzy.ui.main.me.friend.adapter.FriendStrangerAdapter;
import com.dalvebex.hgzy.ui.main.me.friend.adapter.MeFriendAdapter;
import com.dalvebex.hgzy.views.pinnedheaderview.PullToRefreshPinnedHeaderListView;
import com.dalvebex.hgzy.views.search.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The friends screen against the server stand-in, logged in as Chen Lei (u2: friends u1 and u3). */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest extends ServerTestBase {

    /**
     * The condition is checked before the first idle. Each round sleeps 10 ms and then advances
     * the main looper by 50 ms, so delayed posts run within a few rounds, and the test fails once
     * 10000 ms have passed.
     */
    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private MeFriendActivity open() {
        login("13800000002");
        // Logging in comes before the activity is built, so the screen starts with a session.
        return Robolectric.buildActivity(MeFriendActivity.class).setup().get();
    }

    private static ListView friendList(MeFriendActivity activity) {
        // The friends list is wrapped in a pull-to-refresh view, and getRefreshableView returns
        // the inner ListView that holds the MeFriendAdapter.
        return ((PullToRefreshPinnedHeaderListView) activity.findViewById(R.id.lv_friend)).getRefreshableView();
    }

    /**
     * Names come from the adapter's models rather than views, and rows of any type other than
     * Friend are skipped, so the size counts friends only.
     */
    private static List<String> friendNames(MeFriendActivity activity) {
        List<String> names = new ArrayList<>();
        for (MeFriendAdapter.MeFriendModel model : ((MeFriendAdapter) friendList(activity).getAdapter()).getModels()) {
            if (model.getViewType() == MeFriendAdapter.ViewType.Friend) {
                names.add(model.getFriendModel().getUserName());
            }
        }
        return names;
    }

    /**
     * Depth-first search in child order that returns the first EditText inside the view, or null
     * if there is none.
     */
    private static EditText searchText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = searchText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The "people you may know" list, opened from the friends screen's stranger row. */
    private static ListView peopleYouMayKnow(MeFriendActivity activity) throws Exception {
        ListView list = friendList(activity);
        MeFriendAdapter adapter = (MeFriendAdapter) list.getAdapter();
        int strangerRow = -1;
        // If several rows have the Stranger type, the last one found is used.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getViewType() == MeFriendAdapter.ViewType.Stranger) {
                strangerRow = i;
            }
        }
        // Tapping the row's more control brings up StrangerFragment, which is looked up by its tag
        // after idling commits the transaction.
        adapter.getView(strangerRow, null, list).findViewById(R.id.tv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final StrangerFragment fragment = (StrangerFragment) activity.getSupportFragmentManager().findFragmentByTag("StrangerFragment");
        final ListView strangeLV = (ListView) fragment.findViewById(R.id.lv_strange);
        // The wait needs both an adapter and at least one row, since the list may have no adapter
        // before the reply arrives.
        waitFor("the people you may know", () -> strangeLV.getAdapter() != null && strangeLV.getAdapter().getCount() > 0);
        return strangeLV;
    }

    @Test
    public void theListShowsTheServersFriendsAndTheSearchFiltersThem() throws Exception {
        // A stale local row is replaced by the server's list.
        FriendModel stale = new FriendModel();
        // A local row for u9 is inserted before the screen opens, so the test can check that
        // loading drops it.
        stale.setUserID("u9");
        stale.setUserName("Old Friend");
        TableFactory.getInstance().getFriendTable(app).insert(stale);
        final MeFriendActivity activity = open();
        waitFor("the server's friends", () -> friendNames(activity).size() == 2 && !friendNames(activity).contains("Old Friend"));
        assertTrue(friendNames(activity).containsAll(java.util.Arrays.asList("Wang Fang", "Zhao Min")));
        // The friend table itself ends with the two server friends, not the stale row.
        assertEquals(2, TableFactory.getInstance().getFriendTable(app).queryByAll().size());

        // The search bar is found by position: the second child of the content root's first child.
        // The instanceof check makes a layout change fail here rather than later.
        View searchBar = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        searchBar = ((ViewGroup) searchBar).getChildAt(1);
        assertTrue(searchBar instanceof SearchView);
        searchText(searchBar).setText("Zhao");
        // Typing into the field filters the list, so the wait is for exactly one remaining friend.
        waitFor("the search", () -> friendNames(activity).size() == 1);
        assertEquals("Zhao Min", friendNames(activity).get(0));
        // The phone number matches too.
        searchText(searchBar).setText("0001");
        waitFor("the phone search", () -> friendNames(activity).size() == 1 && friendNames(activity).get(0).equals("Wang Fang"));
    }

    @Test
    public void peopleYouMayKnowAreListedAndInvited() throws Exception {
        final ListView strangeLV = peopleYouMayKnow(open());
        FriendStrangerAdapter strangers = (FriendStrangerAdapter) strangeLV.getAdapter();
        int liuYang = -1;
        for (int i = 0; i < strangers.getCount(); i++) {
            // Neither of the user's friends, u1 and u3, may appear among the strangers.
            assertTrue(!"u1".equals(strangers.getItem(i).getUserID()) && !"u3".equals(strangers.getItem(i).getUserID()));
            if ("u4".equals(strangers.getItem(i).getUserID())) {
                liuYang = i;
            }
        }
        // The confirm button on u4's row sends the invitation.
        strangers.getView(liuYang, null, strangeLV).findViewById(R.id.bt_confirm).performClick();
        // The invitation is recorded in the adapter's static invitedByUserID map, keyed by user
        // id, which the wait polls.
        waitFor("the invitation", () -> Boolean.TRUE.equals(FriendStrangerAdapter.invitedByUserID.get("u4")));
        // A freshly bound view for the same row shows the changed button label.
        TextView invite = (TextView) strangers.getView(liuYang, null, strangeLV).findViewById(R.id.bt_confirm);
        assertEquals("Invited", invite.getText().toString());
    }

    @Test
    public void aPersonYouMayKnowOpensTheFriendsYouShare() throws Exception {
        // Wang Fang (u1) and Zhao Min (u3) are both friends of Chen Lei (u2).
        login("13800000001");
        MeFriendActivity activity = Robolectric.buildActivity(MeFriendActivity.class).setup().get();
        ListView strangeLV = peopleYouMayKnow(activity);
        int zhaoMin = -1;
        for (int i = 0; i < strangeLV.getAdapter().getCount(); i++) {
            if ("u3".equals(((FriendModel) strangeLV.getAdapter().getItem(i)).getUserID())) {
                zhaoMin = i;
            }
        }
        // The item click is sent with a null view, using the position as the id.
        strangeLV.performItemClick(null, zhaoMin, zhaoMin);
        shadowOf(Looper.getMainLooper()).idle();
        MutualFriendFragment mutual = (MutualFriendFragment) activity.getSupportFragmentManager().findFragmentByTag("MutualFriendFragment");
        final ListView shared = (ListView) mutual.findViewById(R.id.lv_mutualfriend);
        waitFor("the mutual friends", () -> shared.getAdapter().getCount() > 0);
        // u1 and u3 share exactly one friend, u2, so the mutual list has one row.
        assertEquals(1, shared.getAdapter().getCount());
        assertEquals("Chen Lei", ((TextView) shared.getAdapter().getView(0, null, shared).findViewById(R.id.tv_name)).getText().toString());

        shared.performItemClick(null, 0, 0);
        // Tapping the shared friend starts FindMasterDetailActivity with that friend's id u2 under
        // "userID".
        assertEquals("u2", started(FindMasterDetailActivity.class).getStringExtra("userID"));
    }
}
