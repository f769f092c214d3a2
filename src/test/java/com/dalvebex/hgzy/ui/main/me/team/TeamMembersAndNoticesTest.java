/*
 * Runs the team member and team notice screens end to end under Robolectric, logging in as
 * different seeded users against the server that ServerTestBase provides. Each test starts
 * TabBarActivity, switches to the practice tab and waits for the expected current team before it
 * clicks anything on the practice home. Robolectric only records the activities the app starts, so
 * each screen is built by hand from the intent that started returns, and its result is handed back
 * with receiveResult. The tests check both the visible lists and the local tables TeamChatTable,
 * TeamNotifyTable and FriendTable.
 */
package com.dalvebex.hgzy.ui.main.me.team;

import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.clickTitleRight;
import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.started;
import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.friend.FriendTable;
import com.dalvebex.hgzy.db.team.TeamChatTable;
import com.dalvebex.hgzy.db.team.TeamNotifyModel;
import com.dalvebex.hgzy.db.team.TeamNotifyTable;
import com.dalvebex.hgzy.network.ServerTestBase;
import com.dalvebex.hgzy.ui.main.TabBarActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.TeamFriendActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.TeamMemberActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.TeamNotityActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.TeamNotityCreateActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.TeamNotityDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Team members and team notices from the practice home (seed: t1 led by u1 Wang Fang, admin u2 Chen Lei, member u3 Zhao Min; t2 led by u2). */
@RunWith(RobolectricTestRunner.class)
public class TeamMembersAndNoticesTest extends ServerTestBase {

    /** The practice tab of a freshly started app, once the named current team shows. */
    private View practiceHome(final String team) {
        // setup takes the activity through create, start and resume, so its views exist before the
        // tab click.
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        tabs.findViewById(R.id.tv_tab_practice).performClick();
        // Idling the main looper runs the fragment work the tab click posted, so that
        // findFragmentByTag can find the practice fragment and its view.
        shadowOf(Looper.getMainLooper()).idle();
        final View home = tabs.getSupportFragmentManager().findFragmentByTag("PracticementFragment").getView();
        final TextView name = (TextView) home.findViewById(R.id.tv_practice_team_name);
        // The team name arrives asynchronously, and waiting for it keeps later clicks from acting
        // on an empty or stale home; the team string also serves as the wait's label.
        waitFor(team, () -> team.equals(name.getText().toString()));
        return home;
    }

    /**
     * Grid cell 0 of the practice home starts the member screen, and the screen is built here from
     * the intent that click recorded.
     */
    private TeamMemberActivity members(View home) {
        ((GridView) home.findViewById(R.id.gv_practice)).performItemClick(null, 0, 0);
        return Robolectric.buildActivity(TeamMemberActivity.class, started(TeamMemberActivity.class)).setup().get();
    }

    /** The t1 member screen of Zhao Min (u3), a plain member, once it offers the exit button. */
    private TeamMemberActivity zhaoMinsMembers() {
        login("13800000003");
        final TeamMemberActivity mine = members(practiceHome("Riverside Software Practice"));
        // Waiting for the exit button makes sure the screen has loaded for this member before a
        // test clicks it.
        waitFor("the exit button", () -> mine.findViewById(R.id.exit_team_btn).getVisibility() == View.VISIBLE);
        return mine;
    }

    /** The member names the list shows, in order. */
    private static List<String> names(TeamMemberActivity screen) {
        // A fresh row comes from getView with a null convertView for each adapter position.
        ListView list = (ListView) screen.findViewById(R.id.lv_me_team_member);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView name = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name);
            // Rows without tv_name are skipped, so indexes in the result need not match adapter
            // positions: with names [Wang Fang, Chen Lei], Chen Lei's row is at adapter position 2
            // below.
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private TeamNotityActivity notices(View home) {
        // The notice row of the practice home opens the notice list of whichever team is current.
        home.findViewById(R.id.rl_practice_notice).performClick();
        return Robolectric.buildActivity(TeamNotityActivity.class, started(TeamNotityActivity.class)).setup().get();
    }

    private static TeamNotifyModel notice(TeamNotityActivity list, int position) {
        // Items are TeamNotifyModel; position 0 is the top row, where these tests find a notice
        // just added.
        return (TeamNotifyModel) list.getAdapter().getItem(position);
    }

    @Test
    public void aMemberLeavesTheTeamAndTheLeaderRemovesAnother() {
        final TeamMemberActivity mine = zhaoMinsMembers();
        mine.findViewById(R.id.exit_team_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Confirming the exit dialog finishes the screen, and after that the local chat record for
        // t1 must be gone.
        waitFor("the member screen to close", mine::isFinishing);
        assertNull(new TeamChatTable(app).queryById("t1"));

        // A fresh app under the leader reloads the member list from the server, which no longer
        // has Zhao Min.
        login("13800000001");
        final TeamMemberActivity members = members(practiceHome("Riverside Software Practice"));
        waitFor("the leader and the admin", () -> names(members).equals(Arrays.asList("Wang Fang", "Chen Lei")));
        // The leader is not offered the exit button.
        assertEquals(View.GONE, members.findViewById(R.id.exit_team_btn).getVisibility());
        clickTitleRight(members);
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_list);
        // Menu item 1 puts the rows in a state where their iv_delete buttons act.
        menu.performItemClick(null, 1, 0);
        ListView list = (ListView) members.findViewById(R.id.lv_me_team_member);
        // Position 2 is Chen Lei's row, one past his index in names because of a row without
        // tv_name.
        list.getAdapter().getView(2, null, list).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor("Chen Lei removed", () -> names(members).equals(Arrays.asList("Wang Fang")));
        members.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Leaving with the back key sets this result code for whoever started the member screen.
        assertEquals(1002, shadowOf(members).getResultCode());

        // "Add" invites a friend back: with a fresh friend table, the leader's friends from the server offer Chen Lei.
        assertEquals(0, new FriendTable(app).queryByAll().size());
        clickTitleRight(members);
        // Item 0 of the title menu is Add, which starts TeamFriendActivity.
        menu.performItemClick(null, 0, 0);
        final TeamFriendActivity add = Robolectric.buildActivity(TeamFriendActivity.class, started(TeamFriendActivity.class)).setup().get();
        final ListView offered = (ListView) add.findViewById(R.id.lv_list);
        // Exactly one row means Chen Lei is the only friend offered.
        waitFor("Chen Lei offered", () -> offered.getAdapter().getCount() == 1);
        offered.setItemChecked(0, true);
        clickTitleRight(add);
        // Checking the row and pressing the title's right button sends the invitation, and the
        // screen finishes once it has gone.
        waitFor("the invitation", add::isFinishing);
        assertEquals(app.getString(R.string.team_invite_toast_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingATeamWithoutItsLocalChatRecordStillClosesTheScreen() {
        final TeamMemberActivity mine = zhaoMinsMembers();
        TeamChatTable teams = new TeamChatTable(app);
        // Removing the local t1 record first makes the exit run with nothing to delete locally,
        // and the screen must still finish.
        teams.delete(teams.queryById("t1"));
        mine.findViewById(R.id.exit_team_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor("the member screen to close", mine::isFinishing);
    }

    @Test
    public void aNoticeForTwoTeamsShowsInBothDeletesFromOneAndOpeningItMarksItRead() {
        // Chen Lei leads t2 (his current team) and is an admin of t1.
        login("13800000002");
        // Chen Lei's current team is t2, so the home shows its name.
        View home = practiceHome("Mobile App Workshop");
        final TeamNotityActivity t2 = notices(home);
        // The empty view appears once t2's list has loaded with no notices.
        waitFor("the empty notice list", () -> t2.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        clickTitleRight(t2);
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_list)).performItemClick(null, 0, 0);
        Intent create = started(TeamNotityCreateActivity.class);
        final TeamNotityCreateActivity form = Robolectric.buildActivity(TeamNotityCreateActivity.class, create).setup().get();
        GridView teams = (GridView) form.findViewById(R.id.gv_teams_checked_container);
        // The form lists two teams; clicking cell 1 adds the second, so one notice reaches both t2
        // and t1, as t1's list later shows.
        assertEquals(2, teams.getAdapter().getCount());
        teams.performItemClick(null, 1, 0);
        ((EditText) form.findViewById(R.id.notity_title_et)).setText("Open day");
        ((EditText) form.findViewById(R.id.notity_content_et)).setText("Both teams show their work on Saturday.");
        form.findViewById(R.id.notity_submit_btn).performClick();
        waitFor("the notice to be sent", form::isFinishing);
        ShadowActivity sent = shadowOf(form);
        assertEquals(1012, sent.getResultCode());
        // receiveResult hands the form's result to t2 as if it had been started for a result,
        // which puts the new notice at row 0 without a reload.
        shadowOf(t2).receiveResult(create, 1012, sent.getResultIntent());
        assertEquals("Open day", notice(t2, 0).getNoticeTitle());
        // The notice handed back and stored is t2's own (its delete and badge count go by it).
        assertEquals("t2", new TeamNotifyTable(app).queryById(notice(t2, 0).getNoticeID()).getTeamID());
        // The leader deletes it from t2 only (delete mode, then the row's delete button).
        clickTitleRight(t2);
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_list)).performItemClick(null, 1, 0);
        // getRefreshableView gives the ListView inside the pull-to-refresh wrapper, used here as
        // the parent for getView.
        ListView rows = t2.getRefreshListView().getRefreshableView();
        t2.getAdapter().getView(0, null, rows).findViewById(R.id.iv_delete).performClick();
        // The delete removes t2's copy only; t1 still lists the notice further down.
        waitFor("the notice deleted from t2", () -> t2.getAdapter().getCount() == 0);

        // Switched to t1, its list shows the notice too, unread; opening it marks it read.
        ((TextView) home.findViewById(R.id.tv_practice_team_name)).performClick();
        ((LinearLayout) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.select_team_ll)).getChildAt(1).performClick();
        final TeamNotityActivity t1 = notices(home);
        // Three rows: the new notice plus the two that t1 already had.
        waitFor("t1's notices", () -> t1.getAdapter().getCount() == 3);
        TeamNotifyModel opened = notice(t1, 0);
        assertEquals("Open day", opened.getNoticeTitle());
        // Read state is a string, "0" for unread and "1" for read, as these assertions compare it.
        assertEquals("0", opened.getIsRead());
        t1.getRefreshListView().getRefreshableView().performItemClick(null, 0, 0);
        Intent open = started(TeamNotityDetailActivity.class);
        TeamNotityDetailActivity detail = Robolectric.buildActivity(TeamNotityDetailActivity.class, open).setup().get();
        assertEquals("Both teams show their work on Saturday.", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        // Building the detail screen alone has already stored the notice as read.
        assertEquals("1", new TeamNotifyTable(app).queryById(opened.getNoticeID()).getIsRead());
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Passing the detail's back result to t1 updates the row's model in place, so row 0 reads
        // "1" with no reload.
        shadowOf(t1).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("1", notice(t1, 0).getIsRead());
    }
}
