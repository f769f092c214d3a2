/*
 * Checks team management from the practice home as t1's leader: renaming and dissolving the team,
 * making a member admin, handing the team over, and listing and uploading team files. Screens open
 * from cells of the practice grid or from rows of the manager list, and each is built from the
 * intent that its click recorded. Besides checking the UI, the tests ask the server directly
 * through TeamApiClient, passing a Reply and reading it back with await, so they can confirm what
 * the screens sent was stored. login switches users between steps, and every practiceHome call
 * starts a fresh TabBarActivity for the current user.
 */
package com.dalvebex.hgzy.ui.main.me.team.manager;

import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.clickTitleRight;
import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.started;
import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.db.team.TeamFileTable;
import com.dalvebex.hgzy.network.ServerTestBase;
import com.dalvebex.hgzy.network.http.base.TeamMembers;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.ui.main.TabBarActivity;
import com.dalvebex.hgzy.ui.main.edit.MultiLineEditActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.model.GetTeamMemberListModel;
import com.dalvebex.hgzy.ui.main.me.team.file.TeamFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Team management and team files, reached from the practice home (server stand-in seed: teacher u1 leads t1, admin u2 Chen Lei, member u3 Zhao Min). */
@RunWith(RobolectricTestRunner.class)
public class TeamManageTest extends ServerTestBase {

    /** The practice tab of a freshly started app, once the current team shows. */
    private View practiceHome() {
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        tabs.findViewById(R.id.tv_tab_practice).performClick();
        // Idling runs the posted tab switch, so the fragment and its view exist for the lookup
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        final View home = tabs.getSupportFragmentManager().findFragmentByTag("PracticementFragment").getView();
        // The wait calls teamName on each check, so it sees the name once it loads.
        waitFor("the team", () -> "Riverside Software Practice".equals(teamName(home)));
        return home;
    }

    private static String teamName(View home) {
        // The view is read anew on every call, so waits and assertions see the current name.
        return ((TextView) home.findViewById(R.id.tv_practice_team_name)).getText().toString();
    }

    /** Opens a cell of the practice home's grid and builds the screen it starts. */
    private <T extends Activity> T openFromGrid(View home, int cell, Class<T> screen) {
        GridView grid = (GridView) home.findViewById(R.id.gv_practice);
        // The cell index picks the screen: cell 5 opens team management and cell 3 the file list;
        // the caller passes the matching class so the started intent can be built.
        grid.performItemClick(null, cell, 0);
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    private TeamManagerActivity manager(View home) {
        TeamManagerActivity manager = openFromGrid(home, 5, TeamManagerActivity.class);
        final ListView rows = (ListView) manager.findViewById(R.id.lv_list);
        // The adapter is set only once the rows have loaded, so a non-null adapter means the rows
        // are there.
        waitFor("the manager rows", () -> rows.getAdapter() != null);
        return manager;
    }

    private static void clickRow(Activity screen, int position) {
        ListView rows = (ListView) screen.findViewById(R.id.lv_list);
        rows.performItemClick(null, position, 0);
        // Idling after the click runs any posted work, such as dialogs or started screens, before
        // the caller looks at them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rowText(Activity screen, int position) {
        ListView rows = (ListView) screen.findViewById(R.id.lv_list);
        // Rows are rendered fresh through getView, and their text sits in android.R.id.text1.
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(android.R.id.text1)).getText().toString();
    }

    private GetTeamMemberListModel members() {
        Reply reply = new Reply() {
        };
        TeamApiClient.getInstance().getMembers(app, "t1", reply);
        // The server's answer for t1 comes back through await, and its data is cast to the member
        // list model.
        return (GetTeamMemberListModel) await(reply).data();
    }

    @Test
    public void theLeaderRenamesTheTeamThenDissolvesIt() {
        login("13800000001");
        final View home = practiceHome();
        final TeamManagerActivity manager = manager(home);
        // The description row, text under title, shows its text at full width; the rows below it can be scrolled to.
        final ListView list = (ListView) manager.findViewById(R.id.lv_list);
        // getChildAt counts the rows that are laid out, and with the list at its top child 3 is
        // the description row.
        View row = list.getChildAt(3);
        TextView description = (TextView) row.findViewById(R.id.tv_content);
        assertEquals("Students building real software with a mentor.", description.getText().toString());
        // Full width means the text view spans the row, minus the row's left and right padding.
        assertEquals(row.getWidth() - row.getPaddingLeft() - row.getPaddingRight(), description.getWidth());
        list.setSelection(list.getCount() - 1);
        // Selecting the last position and waiting until it is visible shows that rows below the
        // screen can be reached.
        waitFor("the last row", () -> list.getLastVisiblePosition() == list.getCount() - 1);

        // The name row (after the logo and a line) opens the editor; its answer goes to team/update.
        clickRow(manager, 2);
        Intent edit = started(MultiLineEditActivity.class);
        // The editor is started with 101 as its resultCode extra, and the answer comes back under
        // the same code with the new name in value.
        assertEquals(101, edit.getIntExtra("resultCode", 0));
        shadowOf(manager).receiveResult(edit, 101, new Intent().putExtra("value", "Riverside Lab"));
        // The home shows the new name, so the update reached the current team there too.
        waitFor("the new name at home", () -> "Riverside Lab".equals(teamName(home)));
        Reply details = new Reply() {
        };
        TeamApiClient.getInstance().getDetails(app, "t1", details);
        TeamChatModel renamed = (TeamChatModel) await(details).data();
        assertEquals("Riverside Lab", renamed.getTeamName());
        // Every edit sends all fields, the location empty (the screen has no row for it): it stays.
        assertEquals("Riverside University, Building 5", renamed.getTeamLocation());

        manager.findViewById(R.id.bt_team).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // bt_team with its confirmation dissolves the team and closes the manager.
        waitFor("the manager to close", manager::isFinishing);
        final TextView empty = (TextView) home.findViewById(R.id.tv_empty);
        // With no team left, the home shows the teacher's empty text.
        waitFor("the empty practice home", () -> app.getString(R.string.dalvebex_team_teacher_empty_text).equals(empty.getText().toString()));
        Reply gone = new Reply() {
        };
        TeamApiClient.getInstance().getDetails(app, "t1", gone);
        // Once t1 is dissolved, asking the server for its details fails.
        assertFalse(await(gone).success);
    }

    @Test
    public void theLeaderMakesAMemberAdminAndHandsTheTeamOver() {
        login("13800000001");
        View home = practiceHome();
        final TextView checkIn = (TextView) home.findViewById(R.id.tv_practice_check_in);
        // The leader's check-in button offers the sign list, not a sign-in.
        waitFor("the leader's sign list button", () -> app.getString(R.string.team_look_sign_text).equals(checkIn.getText().toString()));
        TeamManagerActivity manager = manager(home);
        // The join type dialog names its choices.
        clickRow(manager, 7);
        assertEquals(app.getString(R.string.team_applytype_verfication_text), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_verfication)).getText().toString());
        // Row 7 only opens the join type dialog; dismissing it leaves the manager ready for the
        // next row.
        ShadowDialog.getLatestDialog().dismiss();

        clickRow(manager, 6);
        final TeamAdminActivity admins = Robolectric.buildActivity(TeamAdminActivity.class, started(TeamAdminActivity.class)).setup().get();
        final ListView adminRows = (ListView) admins.findViewById(R.id.lv_list);
        // Two rows, Chen Lei first and Zhao Min at position 1.
        waitFor("the admins and members", () -> adminRows.getAdapter().getCount() == 2);
        assertEquals("Zhao Min", rowText(admins, 1));
        clickRow(admins, 1);
        // Once Zhao Min is an admin, her row text gains a suffix opening with two spaces and a
        // bracket.
        waitFor("Zhao Min as admin", () -> rowText(admins, 1).startsWith("Zhao Min  ("));
        // The server's admin list now has Zhao Min at index 1 as Admin.
        assertEquals(TeamMembers.PositionType.Admin, members().getTeamAdmins().get(1).getTeamMemberType());

        clickRow(manager, 9);
        final TeamLeaderChangeActivity leader = Robolectric.buildActivity(TeamLeaderChangeActivity.class, started(TeamLeaderChangeActivity.class)).setup().get();
        final ListView leaderRows = (ListView) leader.findViewById(R.id.lv_list);
        // The two candidates for leader are the team's other members, Chen Lei first.
        waitFor("the candidates", () -> leaderRows.getAdapter().getCount() == 2);
        assertEquals("Chen Lei", rowText(leader, 0));
        clickRow(leader, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor("the hand-over", leader::isFinishing);
        // After the confirmation, the server names u2 as leader.
        assertEquals("u2", members().getTeamLeader().getTeamMemberID());
        // The former leader, now an admin, leaves the leader's manager screen and signs in like a member.
        assertTrue(manager.isFinishing());
        waitFor("the member's sign button", () -> app.getString(R.string.team_sign_text).equals(checkIn.getText().toString()));
    }

    @Test
    public void theFileListShowsTheTeamsFilesAndTakesAnUpload() throws Exception {
        // The member uploads notes.txt straight through the API, so the leader's file list has one
        // file at the start.
        login("13800000003");
        File notes = new File(app.getCacheDir(), "notes.txt");
        write(notes, "meeting notes");
        Reply uploaded = new Reply() {
        };
        TeamApiClient.getInstance().upload(app, "t1", notes.getPath(), uploaded);
        assertTrue(await(uploaded).success);

        login("13800000001");
        final TeamFileActivity files = openFromGrid(practiceHome(), 3, TeamFileActivity.class);
        final ListView rows = (ListView) files.findViewById(R.id.lv_list);
        // The file list loads asynchronously, and one row means the member's upload.
        waitFor("the team's file", () -> rows.getAdapter().getCount() == 1);
        assertEquals("notes.txt", rowText(files, 0));

        File plan = new File(app.getCacheDir(), "plan.txt");
        write(plan, "the plan");
        clickTitleRight(files);
        Intent pick = shadowOf(files).getNextStartedActivityForResult().intent;
        // The title's right button asks for a file with ACTION_GET_CONTENT, and the result returns
        // the URI of plan.txt as if it had been picked.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(files).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(plan)));
        waitFor("the uploaded file", () -> rows.getAdapter().getCount() == 2);
        // Sorting the two names in a TreeSet lets the check pass whatever order the rows take.
        assertEquals("[notes.txt, plan.txt]", new java.util.TreeSet<String>(java.util.Arrays.asList(rowText(files, 0), rowText(files, 1))).toString());
        // The local file table also holds both files after the upload.
        assertEquals(2, new TeamFileTable(app).queryByAll().size());
    }

    private static void write(File file, String text) throws Exception {
        // Opening the stream replaces any earlier content, and the text is written as UTF-8 bytes.
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }
}
