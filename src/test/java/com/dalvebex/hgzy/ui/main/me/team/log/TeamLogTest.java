/*
 * Drives the team log screens of t1 end to end: writing, editing, filtering and deleting logs,
 * first as a member and then as the leader. openLogs starts the app on the practice tab, waits for
 * t1's name and clicks the log row, then builds TeamLogActivity from the intent that click
 * recorded. Every child screen (type dialog, create, detail, edit, filter) is reached the same
 * way. Each one's result goes back through receiveResult, so the list changes through its result
 * handling rather than through a reload.
 */
package com.dalvebex.hgzy.ui.main.me.team.log;

import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.clickTitleRight;
import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.started;
import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.ServerTestBase;
import com.dalvebex.hgzy.network.http.base.TeamLogModel;
import com.dalvebex.hgzy.network.http.base.TeamLogType;
import com.dalvebex.hgzy.ui.main.TabBarActivity;
import com.dalvebex.hgzy.utils.TimesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/** Practice logs of team t1 (seed: leader u1, admin u2, member u3; three logs, two of them day logs). */
@RunWith(RobolectricTestRunner.class)
public class TeamLogTest extends ServerTestBase {

    /** The log list as the practice home's log row opens it. */
    private TeamLogActivity openLogs() {
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        tabs.findViewById(R.id.tv_tab_practice).performClick();
        // Idling runs the posted tab switch, so the practice fragment can be looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        final View home = tabs.getSupportFragmentManager().findFragmentByTag("PracticementFragment").getView();
        final TextView teamName = (TextView) home.findViewById(R.id.tv_practice_team_name);
        // Waiting for the team name keeps the log row click from happening before the home has a
        // current team.
        waitFor("the team", () -> "Riverside Software Practice".equals(teamName.getText().toString()));
        home.findViewById(R.id.rl_practice_log).performClick();
        // The log row only records its intent, and the list screen is built from it here.
        return Robolectric.buildActivity(TeamLogActivity.class, started(TeamLogActivity.class)).setup().get();
    }

    private static TeamLogModel row(TeamLogActivity logs, int position) {
        // Adapter items wrap the log; getTeamLogModel unwraps it, and position 0 is the top row.
        return logs.getAdapter().getItem(position).getTeamLogModel();
    }

    private static void text(android.app.Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    @Test
    public void aMemberWritesAndEditsADayLogThatTheLeaderFindsByTypeAndDeletes() {
        login("13800000003");
        final TeamLogActivity logs = openLogs();
        // The list loads asynchronously, and three is the number of logs t1 starts with.
        waitFor("the team's logs", () -> logs.getAdapter().getCount() == 3);

        // Write: the type dialog, then the form, which refuses a log without a title.
        clickTitleRight(logs);
        ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_lv);
        // Dialog item 0 is the day type, and the started intent carries it as the logType extra.
        types.performItemClick(null, 0, 0);
        Intent write = started(TeamLogCreateActivity.class);
        assertEquals(TeamLogType.Day.getType(), write.getIntExtra("logType", 0));
        final TeamLogCreateActivity create = Robolectric.buildActivity(TeamLogCreateActivity.class, write).setup().get();
        text(create, R.id.log_content_et, "Built the log list and its filter.");
        create.findViewById(R.id.log_submit_btn).performClick();
        // With content but no title, submit only shows this toast and leaves the form open.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        // The date field gets today's date in the getDateStr format.
        String today = TimesUtils.getDateStr(new Date());
        TextView date = (TextView) create.findViewById(R.id.log_date_tv);
        date.setText(today);
        date.performClick();
        // The date picker is opened and confirmed without changes; the month test shows that this
        // fills the field with the current date in the type's format.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        text(create, R.id.log_title_et, "Log screens");
        create.findViewById(R.id.log_submit_btn).performClick();
        waitFor("the log to be written", create::isFinishing);
        // The form finishes with result 1009, and delivering it to the list inserts the log at row
        // 0: the count goes from 3 to 4, and the writer is Zhao Min.
        assertEquals(1009, shadowOf(create).getResultCode());
        shadowOf(logs).receiveResult(write, 1009, shadowOf(create).getResultIntent());
        assertEquals(4, logs.getAdapter().getCount());
        assertEquals("Log screens", row(logs, 0).getLogTitle());
        assertEquals("Zhao Min", row(logs, 0).getUserName());

        // Edit from the detail screen; the list takes up the new title in place.
        logs.getRefreshListView().getRefreshableView().performItemClick(null, 0, 0);
        Intent open = started(TeamLogDetailActivity.class);
        TeamLogDetailActivity detail = Robolectric.buildActivity(TeamLogDetailActivity.class, open).setup().get();
        assertEquals("Log screens", ((TextView) detail.findViewById(R.id.log_name_tv)).getText().toString());
        clickTitleRight(detail);
        Intent change = started(TeamLogEditActivity.class);
        final TeamLogEditActivity edit = Robolectric.buildActivity(TeamLogEditActivity.class, change).setup().get();
        text(edit, R.id.et_edit_log_title, "Log list and filter");
        edit.findViewById(R.id.btn_edit_log_submit).performClick();
        waitFor("the log to be saved", edit::isFinishing);
        // The edit result, delivered with code 1013, updates the detail's title, and the detail
        // then sets 1013 as its own result for the list.
        shadowOf(detail).receiveResult(change, 1013, shadowOf(edit).getResultIntent());
        assertEquals("Log list and filter", ((TextView) detail.findViewById(R.id.log_name_tv)).getText().toString());
        assertEquals(1013, shadowOf(detail).getResultCode());
        // Editing again starts from the saved log.
        clickTitleRight(detail);
        // The detail passes the saved model on to the next edit, not the one it was opened with.
        assertEquals("Log list and filter", ((TeamLogModel) started(TeamLogEditActivity.class).getSerializableExtra("teamLogModel")).getLogTitle());
        // Passing the detail's result to the list replaces row 0 in place, so the count stays 4.
        shadowOf(logs).receiveResult(open, 1013, shadowOf(detail).getResultIntent());
        assertEquals(4, logs.getAdapter().getCount());
        assertEquals("Log list and filter", row(logs, 0).getLogTitle());

        // The leader keeps only day logs, then deletes the member's log with a long press.
        login("13800000001");
        final TeamLogActivity leaderLogs = openLogs();
        // The leader sees all four logs, the member's new one included.
        waitFor("the leader's list", () -> leaderLogs.getAdapter().getCount() == 4);
        clickTitleRight(leaderLogs);
        Intent filter = started(TeamLogFiltrateActivity.class);
        TeamLogFiltrateActivity filtrate = Robolectric.buildActivity(TeamLogFiltrateActivity.class, filter).setup().get();
        ((CheckBox) filtrate.findViewById(R.id.cb_log_day)).setChecked(true);
        clickTitleRight(filtrate);
        // Confirming with the title's right button finishes the filter with result 1008, which the
        // list takes as a new filter and reloads.
        assertEquals(1008, shadowOf(filtrate).getResultCode());
        shadowOf(leaderLogs).receiveResult(filter, 1008, shadowOf(filtrate).getResultIntent());
        // Three day logs: the two in t1's seed plus the member's new one.
        waitFor("the day logs", () -> leaderLogs.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(TeamLogType.Day.getType(), row(leaderLogs, i).getLogType());
        }
        assertEquals("Log list and filter", row(leaderLogs, 0).getLogTitle());

        ListView list = leaderLogs.getRefreshListView().getRefreshableView();
        // Calling the long-click listener directly replaces a real long press; true means it took
        // the press, and it leaves the delete confirmation as the latest dialog.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();
        // After the delete, two day logs remain, with the seeded Networking layer on top.
        waitFor("the log to be deleted", () -> leaderLogs.getAdapter().getCount() == 2);
        assertEquals("Networking layer", row(leaderLogs, 0).getLogTitle());
    }

    @Test
    public void aMonthLogIsPickedByMonthAndShownByItsMonth() {
        login("13800000003");
        final TeamLogActivity logs = openLogs();
        waitFor("the team's logs", () -> logs.getAdapter().getCount() == 3);
        clickTitleRight(logs);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_lv)).performItemClick(null, 2, 2);
        Intent write = started(TeamLogCreateActivity.class);
        final TeamLogCreateActivity create = Robolectric.buildActivity(TeamLogCreateActivity.class, write).setup().get();
        TextView date = (TextView) create.findViewById(R.id.log_date_tv);
        date.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        String month = TimesUtils.getDateMonthStr(new Date());
        // Confirming the picker fills the field with the current month in the getDateMonthStr
        // format.
        assertEquals(month, date.getText().toString());
        text(create, R.id.log_title_et, "March review");
        text(create, R.id.log_content_et, "Finished the first release.");
        create.findViewById(R.id.log_submit_btn).performClick();
        waitFor("the log to be written", create::isFinishing);
        // Delivering the create result puts the month log at row 0, so the click below opens it.
        shadowOf(logs).receiveResult(write, 1009, shadowOf(create).getResultIntent());

        logs.getRefreshListView().getRefreshableView().performItemClick(null, 0, 0);
        TeamLogDetailActivity detail = Robolectric.buildActivity(TeamLogDetailActivity.class, started(TeamLogDetailActivity.class)).setup().get();
        // The detail shows a month log's time in the getDateMonthChineStr format, not as a full
        // date.
        assertEquals(TimesUtils.getDateMonthChineStr(new Date()), ((TextView) detail.findViewById(R.id.log_time_tv)).getText().toString());
    }
}
