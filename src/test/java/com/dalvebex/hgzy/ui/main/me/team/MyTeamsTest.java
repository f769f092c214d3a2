/*
 * Goes from the me tab to the teams fragment, then checks the grouped list of the user's teams. It
 * then leaves one team through its delete icon and dissolves the other from its management screen.
 * Each group has a header row, so one led team and one managed team make four rows. Leaving and
 * dissolving each go through a confirm dialog and a server call. The test polls the same ListView
 * with waitFor until it shrinks, without reopening the fragment.
 */
package com.dalvebex.hgzy.ui.main.me.team;

import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.started;
import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.ServerTestBase;
import com.dalvebex.hgzy.ui.main.TabBarActivity;
import com.dalvebex.hgzy.ui.main.me.main.MeModel;
import com.dalvebex.hgzy.ui.main.me.team.create.MeTeamCreateActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.MeTeamCreateAdapter;
import com.dalvebex.hgzy.ui.main.me.team.manager.TeamManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The me page's "my teams" list (server stand-in seed: u2 Chen Lei leads t2 and is an admin of t1). */
@RunWith(RobolectricTestRunner.class)
public class MyTeamsTest extends ServerTestBase {

    private static String rowName(ListView list, int position) {
        // Builds a new view for the position and reads its tv_auth text, which holds the team
        // name.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_auth)).getText().toString();
    }

    /** The team page's row that opens its management, -1 until the leader's rows show. */
    private static int manageRow(ListView rows) {
        // Returns the index of the first row whose model opens TeamManagerActivity. Those rows
        // appear only after the team page loads, so callers poll until the index is no longer -1.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((MeTeamCreateAdapter.MeTeamCreateModel) rows.getAdapter().getItem(i)).getClazz() == TeamManagerActivity.class) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void theListShowsTheUsersTeamsAndLeavingOrDissolvingOneRefreshesIt() {
        login("13800000002");
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        tabs.findViewById(R.id.tv_tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView meRows = (ListView) tabs.findViewById(R.id.lv_me);
        int teamsRow = 0;
        // Finds the row that opens MeTeamFragment by its class, not its position. The loop has no
        // upper bound.
        while (((MeModel) meRows.getAdapter().getItem(teamsRow)).getClazz() != MeTeamFragment.class) {
            teamsRow++;
        }
        meRows.performItemClick(null, teamsRow, teamsRow);
        shadowOf(Looper.getMainLooper()).idle();

        // The list is read from the fragment tagged "MeTeamFragment" once the click's transaction
        // has been idled through.
        View page = tabs.getSupportFragmentManager().findFragmentByTag("MeTeamFragment").getView();
        final ListView list = (ListView) page.findViewById(R.id.lv_list);
        // Created: t2; managed: t1; each group under its header.
        waitFor("the teams", () -> list.getAdapter().getCount() == 4);
        assertEquals("Mobile App Workshop", rowName(list, 1));
        assertEquals("Riverside Software Practice", rowName(list, 3));
        // On the led team's row at position 1 the delete icon is hidden, so that team can only be
        // removed from its management screen below.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.iv_delete).getVisibility());

        // Leaving the managed team drops it and its header.
        list.getAdapter().getView(3, null, list).findViewById(R.id.iv_delete).performClick();
        // The delete icon opens a confirm dialog, and only its confirm button sends the leave
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Two rows left means the created group's header plus t2.
        waitFor("the team left", () -> list.getAdapter().getCount() == 2);
        assertEquals("Mobile App Workshop", rowName(list, 1));

        // The created team's page leads to its management, where the leader dissolves it.
        list.performItemClick(null, 1, 0);
        Intent pageIntent = started(MeTeamCreateActivity.class);
        assertEquals("t2", pageIntent.getStringExtra("teamID"));
        MeTeamCreateActivity team = Robolectric.buildActivity(MeTeamCreateActivity.class, pageIntent).setup().get();
        final ListView teamRows = (ListView) team.findViewById(R.id.lv_list);
        waitFor("the manage row", () -> manageRow(teamRows) >= 0);
        teamRows.performItemClick(null, manageRow(teamRows), 0);
        // started returns the intent the team page launched, and the manager screen is built from
        // it.
        final TeamManagerActivity manager = Robolectric.buildActivity(TeamManagerActivity.class, started(TeamManagerActivity.class)).setup().get();
        final ListView managerRows = (ListView) manager.findViewById(R.id.lv_list);
        // The manager's adapter is set once its data has loaded; the dissolve button is used only
        // after that.
        waitFor("the manager rows", () -> managerRows.getAdapter() != null);
        manager.findViewById(R.id.bt_team).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor("the manager to close", manager::isFinishing);
        // Dissolving removes the last team, and the header goes with it, leaving zero rows.
        waitFor("the empty list", () -> list.getAdapter().getCount() == 0);
    }
}
