/*
 * Robolectric tests of the practice task screens and of the invitation records reached from the
 * practice home. They reuse PracticeSignTest's waitFor, started and clickTitleRight helpers. Each
 * screen is built from the intent its predecessor recorded, since a click here only records an
 * intent and does not launch anything.
 */
package com.dalvebex.hgzy.ui.main.practice;

import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.clickTitleRight;
import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.started;
import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.ServerTestBase;
import com.dalvebex.hgzy.ui.main.TabBarActivity;
import com.dalvebex.hgzy.ui.main.job.InvRecPositionActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.MeTeamCreateActivity;
import com.dalvebex.hgzy.ui.main.practice.task.PracticeTaskActivity;
import com.dalvebex.hgzy.ui.main.practice.task.PracticeTaskDetailActivity;
import com.dalvebex.hgzy.ui.main.practice.task.TaskPublishActivity;
import com.dalvebex.hgzy.views.ScrollViewInViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The practice task screens and the invitation records of the practice home (server stand-in seed: u2 Chen Lei leads t2, where Liu Yang applied). */
@RunWith(RobolectricTestRunner.class)
public class PracticeTasksAndInvitesTest extends ServerTestBase {

    /** Nothing in the app starts the task list: its row opens the details, whose tabs turn the pager; publish opens its screen. */
    @Test
    public void theTaskListOpensTheDetailsWithTwoTabsAndThePublishScreen() {
        // Built with no intent extras. The single task row is there right after setup, with no
        // wait.
        PracticeTaskActivity tasks = Robolectric.buildActivity(PracticeTaskActivity.class).setup().get();
        ListView list = tasks.getRefreshListView().getRefreshableView();
        assertEquals(1, tasks.getAdapter().getCount());
        // Clicks the first data row by passing the header count as the position.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        PracticeTaskDetailActivity detail = Robolectric.buildActivity(PracticeTaskDetailActivity.class,
                started(PracticeTaskDetailActivity.class)).setup().get();
        // Lets the detail screen's posted work run so that the pager and the consulted list are
        // populated.
        shadowOf(Looper.getMainLooper()).idle();
        ScrollViewInViewPager pager = (ScrollViewInViewPager) detail.findViewById(R.id.task_consult_viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // The consulted list already holds 5 rows while its tab is selected.
        assertEquals(5, ((ListView) detail.findViewById(R.id.lv_consulted_list)).getAdapter().getCount());

        // Tapping the other tab moves the pager to page 1. It also checks that tab's radio button
        // and swaps which of the two tab views is visible.
        detail.findViewById(R.id.rl_task_not_consult_tab).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) detail.findViewById(R.id.rb_task_not_consult)).isChecked());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.task_not_consult_view).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.task_consulted_view).getVisibility());

        // The title's right button on the task list is the one that starts the publish screen.
        clickTitleRight(tasks);
        // Building the publish screen with setup checks that it can be created from that intent.
        Robolectric.buildActivity(TaskPublishActivity.class, started(TaskPublishActivity.class)).setup();
    }

    /** On a first visit (nothing stored yet) the practice home's invitation records load the team application; a record opens its team. */
    @Test
    public void theInvitationRecordsListTheTeamApplicationAndOpenItsTeam() {
        // Logs in before building the tab screen, so the practice home loads this user's team and
        // records.
        login("13800000002");
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        tabs.findViewById(R.id.tv_tab_practice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final View home = tabs.getSupportFragmentManager().findFragmentByTag("PracticementFragment").getView();
        final TextView teamName = (TextView) home.findViewById(R.id.tv_practice_team_name);
        // The team name fills in only when the current team has loaded. Clicking the grid earlier
        // could open records for no team.
        waitFor("the current team", () -> teamName.getText().length() > 0);
        GridView grid = (GridView) home.findViewById(R.id.gv_practice);
        // Checks that grid position 4 is the invitation records entry before clicking it, so a
        // reordered grid fails here and not later.
        assertEquals(app.getString(R.string.invite_my_recode_text), ((TextView) grid.getAdapter().getView(4, null, grid).findViewById(R.id.iv_practice_function_name)).getText().toString());
        grid.performItemClick(null, 4, 0);

        InvRecPositionActivity records = Robolectric.buildActivity(InvRecPositionActivity.class,
                started(InvRecPositionActivity.class)).setup().get();
        final ListView list = (ListView) records.findViewById(R.id.lv_recode_detail);
        // Exactly one record is expected: the team application.
        waitFor("the records", () -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Application to join", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Liu Yang asks to join Mobile App Workshop", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // Passes the row view as the clicked view. The record's click opens the team screen with
        // the application's team id.
        list.performItemClick(row, 0, 0);
        assertEquals("t2", started(MeTeamCreateActivity.class).getStringExtra("teamID"));
    }
}
