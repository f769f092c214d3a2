/*
 * Covers three flows on the practice tab. A teacher creates a second team and switches to it. A
 * team notice is sent after the tab activity is destroyed. A student with no team searches for one
 * and joins it. Each test logs in as a different seeded number, then reads the practice home from
 * the fragment tagged "PracticementFragment". Server-backed changes are awaited with waitFor, and
 * screens that return a result are answered with receiveResult.
 */
package com.dalvebex.hgzy.ui.main.me.team;

import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.clickTitleRight;
import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.started;
import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.ServerTestBase;
import com.dalvebex.hgzy.ui.base.UpdateBroadcastReceiver;
import com.dalvebex.hgzy.ui.main.TabBarActivity;
import com.dalvebex.hgzy.ui.main.edit.MultiLineEditActivity;
import com.dalvebex.hgzy.ui.main.find.search.SearchTeamsActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.MeTeamCreateActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.TeamCreateActivity;
import com.dalvebex.hgzy.ui.main.news.NewsFragment;
import com.dalvebex.hgzy.ui.main.news.NewsTabFragment;
import com.dalvebex.hgzy.ui.main.practice.PracticementFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Creating a team and finding one to join, seen from the practice home (server stand-in seed: teacher u1 leads t1). */
@RunWith(RobolectricTestRunner.class)
public class TeamCreateAndFindTest extends ServerTestBase {

    private View practiceHome() {
        // Opens the tabs, shows the practice tab and idles so the fragment is attached, then
        // returns its root view. Later changes to the home show up through that same view.
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        tabs.findViewById(R.id.tv_tab_practice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tabs.getSupportFragmentManager().findFragmentByTag("PracticementFragment").getView();
    }

    @Test
    public void aTeacherCreatesATeamThatThePracticeHomeOffersButNotWithoutAName() {
        login("13800000001");
        View home = practiceHome();
        final TextView teamName = (TextView) home.findViewById(R.id.tv_practice_team_name);
        // Before anything is created, the home shows the teacher's existing team.
        waitFor("the teacher's team", () -> "Riverside Software Practice".equals(teamName.getText().toString()));

        TeamCreateActivity create = Robolectric.buildActivity(TeamCreateActivity.class).setup().get();
        // Saving with no name gives the team_name_empty_text toast and keeps the screen open.
        clickTitleRight(create);
        assertEquals(app.getString(R.string.team_name_empty_text), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        // The rows are children of the list: child 0 holds the name editor and child 2 opens
        // MultiLineEditActivity for the intro.
        ListView rows = (ListView) create.findViewById(R.id.sv_list);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_content)).setText("Alpha Lab");
        rows.getChildAt(2).performClick();
        Intent intro = started(MultiLineEditActivity.class);
        // Answers the intro editor as if text had been typed, with code 102 and the text in the
        // "value" extra.
        shadowOf(create).receiveResult(intro, 102, new Intent().putExtra("value", "Robots for the campus"));
        clickTitleRight(create);
        waitFor("the team to be created", create::isFinishing);
        // The extra idle lets the practice home's team list catch up after creation, before the
        // switcher is opened.
        shadowOf(Looper.getMainLooper()).idle();

        // Now two teams: the switcher offers the new one after the first.
        teamName.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        LinearLayout teams = (LinearLayout) popup.getContentView().findViewById(R.id.select_team_ll);
        // The switcher holds one child per team, with the existing team first and the new team
        // second.
        assertEquals(2, teams.getChildCount());
        teams.getChildAt(1).performClick();
        assertEquals("Alpha Lab", teamName.getText().toString());
        // Picking a team also shows its intro under tv_practice_class_name.
        assertEquals("Robots for the campus", ((TextView) home.findViewById(R.id.tv_practice_class_name)).getText().toString());
    }

    @Test
    public void aTeamChangeAfterTheTabsCloseReachesNoClosedPracticeHome() {
        login("13800000003");
        ActivityController<TabBarActivity> tabs = Robolectric.buildActivity(TabBarActivity.class).setup();
        tabs.get().findViewById(R.id.tv_tab_practice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final TextView teamName = (TextView) tabs.get().findViewById(R.id.tv_practice_team_name);
        waitFor("the member's team", () -> "Riverside Software Practice".equals(teamName.getText().toString()));
        NewsTabFragment news = (NewsTabFragment) tabs.get().getSupportFragmentManager().findFragmentByTag("NewsTabFragment");
        // "android:switcher:<pager id>:0" is the tag FragmentPagerAdapter gives its first page.
        final NewsFragment campus = (NewsFragment) news.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.news_pager + ":0");
        // Waits for the first news page to load its 10 items, so that its request is done before
        // the activity goes away.
        waitFor("the first news page", () -> campus.getAdapter().getCount() == 10);
        // The whole lifecycle runs down to destroy, so every fragment of the tabs is gone.
        tabs.pause().stop().destroy();

        // A team notice arriving now, as NewNotificationCenter.addTeamData sends it.
        Intent data = new Intent().putExtra(UpdateBroadcastReceiver.KEY_PRACTICE_REFRESH_TYPE, PracticementFragment.PRACTICE_REFRESH_TYPE_CREATE);
        // There is no assertion here. The test passes if sending the notice and running the looper
        // afterwards throw nothing once the practice home is gone.
        UpdateBroadcastReceiver.sendTeamReceive(app, UpdateBroadcastReceiver.UpdateType.Practice, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aStudentWithoutATeamFindsOneAndJoinsIt() {
        login("13800000004");
        final View home = practiceHome();
        final TextView empty = (TextView) home.findViewById(R.id.tv_empty);
        // A user with no team sees the empty text on the practice home.
        waitFor("the empty practice home", () -> app.getString(R.string.dalvebex_team_user_empty_text).equals(empty.getText().toString()));
        // On the empty home, bt_refresh starts SearchTeamsActivity, which the next line builds
        // from that intent.
        home.findViewById(R.id.bt_refresh).performClick();

        final SearchTeamsActivity find = Robolectric.buildActivity(SearchTeamsActivity.class, started(SearchTeamsActivity.class)).setup().get();
        final ListView found = find.getRefreshListView().getRefreshableView();
        // Before searching, the list shows every team, at least two of them.
        waitFor("all teams", () -> find.getAdapter().getCount() >= 2);
        ((EditText) find.findViewById(R.id.et_search)).setText("Software");
        // Searching for "Software" narrows the list to one team.
        find.findViewById(R.id.tv_search).performClick();
        waitFor("the matching team", () -> find.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);

        // Clicking the result opens that team's page for t1.
        Intent page = started(MeTeamCreateActivity.class);
        assertEquals("t1", page.getStringExtra("teamID"));
        MeTeamCreateActivity team = Robolectric.buildActivity(MeTeamCreateActivity.class, page).setup().get();
        final Button join = (Button) team.findViewById(R.id.add_team_btn);
        // The button says join once the page knows the user is not a member, and it switches to
        // chat after joining.
        waitFor("the join button", () -> app.getString(R.string.team_default_join_text).equals(join.getText().toString()));
        join.performClick();
        waitFor("the chat button", () -> app.getString(R.string.team_chat_text).equals(join.getText().toString()));
        // The success toast has the team name formatted into it.
        assertEquals(app.getString(R.string.team_join_suc_text, "Riverside Software Practice"), ShadowToast.getTextOfLatestToast());

        // The practice home takes up the joined team.
        final TextView teamName = (TextView) home.findViewById(R.id.tv_practice_team_name);
        // The practice home that was opened earlier updates by itself to the joined team.
        waitFor("the joined team at home", () -> "Riverside Software Practice".equals(teamName.getText().toString()));
    }
}
