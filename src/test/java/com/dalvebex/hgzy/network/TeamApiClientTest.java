/*
 * Tests TeamApiClient against the local server as a logged-in team leader. The first test follows
 * an applicant through the leader's team: it lists teams, confirms leadership, reads applicants,
 * admits u4, then checks that the member list shows the leader apart and u4 as a member. The
 * second test adds a practice log, deletes it and checks that the log list no longer holds it. It
 * then uploads a small file and reads it back from the file list, and calls update with mostly
 * empty strings to get back a team's details.
 */
package com.dalvebex.hgzy.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.db.team.TeamFileModel;
import com.dalvebex.hgzy.network.http.base.TeamApplyType;
import com.dalvebex.hgzy.network.http.base.TeamLogModel;
import com.dalvebex.hgzy.network.http.base.TeamMembers;
import com.dalvebex.hgzy.network.http.base.TeamType;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.network.http.team.addPracticeLog.AddPracticeLogBinding;
import com.dalvebex.hgzy.network.http.team.getDetails.TeamGetDetailsBinding;
import com.dalvebex.hgzy.ui.main.me.team.create.model.GetTeamMemberListModel;
import com.dalvebex.hgzy.ui.main.me.team.create.model.TeamMemberModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeamApiClientTest extends ServerTestBase {

    private final TeamApiClient client = TeamApiClient.getInstance();

    @Test
    public void leaderSeesHisTeamsAndAdmitsAnApplicant() {
        login("13800000002");
        Reply teams = new Reply();
        client.getByUser(app, "", teams);
        assertFalse(((List<?>) await(teams).data()).isEmpty());

        Reply details = new Reply();
        client.getDetails(app, "t2", details);
        // The logged-in user must be reported as leader of t2, the team the later allow call acts
        // on.
        assertTrue(((TeamChatModel) await(details).data()).getLeader());

        Reply applicants = new Reply();
        client.applylist(app, "t2", applicants);
        assertTrue(await(applicants).success);
        Reply allow = new Reply();
        // Admitting u4 must put it on the member list that the next request reads.
        client.allow(app, "t2", "u4", allow);
        assertTrue(await(allow).success);

        Reply members = new Reply();
        client.getMembers(app, "t2", members);
        GetTeamMemberListModel list = (GetTeamMemberListModel) await(members).data();
        assertEquals(TeamMembers.PositionType.Leader, list.getTeamLeader().getTeamMemberType());
        // The leader comes back separately through getTeamLeader, so u4 is expected as the first
        // entry among the ordinary members.
        TeamMemberModel member = list.getTeamMembers().get(0);
        assertEquals("u4", member.getTeamMemberID());
        assertEquals(TeamMembers.PositionType.Member, member.getTeamMemberType());
    }

    @Test
    public void logsFilesAndANewTeam() throws Exception {
        login("13800000002");
        Reply added = new Reply();
        // The trailing 1 is sent with the log and must come back as the returned log's type.
        client.addPracticeLog(app, "t1", "Day one", "Set up", "2024-05-20 00:00:00", "2024-05-20 23:59:59", 1, added);
        TeamLogModel log = ((AddPracticeLogBinding) await(added).binding).getDisplayData();
        assertEquals(1, log.getLogType());

        Reply deleted = new Reply();
        client.delPracticeLog(app, log.getLogUUID(), deleted);
        assertTrue(await(deleted).success);
        Reply logs = new Reply();
        // After the delete, every log on page 1 of t1 must carry a UUID other than the deleted
        // one.
        client.getPracticeLog(app, "t1", 1, "", "", "", "", "", logs);
        for (TeamLogModel each : (List<TeamLogModel>) await(logs).data()) {
            assertFalse(each.getLogUUID().equals(log.getLogUUID()));
        }

        File file = new File(app.getCacheDir(), "plan.txt");
        FileOutputStream out = new FileOutputStream(file);
        // The string "the plan" is eight bytes in UTF-8, which is the size the file list must
        // later report.
        out.write("the plan".getBytes("UTF-8"));
        out.close();
        Reply upload = new Reply();
        client.upload(app, "t1", file.getPath(), upload);
        assertTrue(await(upload).success);
        Reply files = new Reply();
        client.getFileList(app, "t1", "", 1, files);
        List<TeamFileModel> fileList = (List<TeamFileModel>) await(files).data();
        // The uploaded file is expected first in the list, under its local name.
        assertEquals("plan.txt", fileList.get(0).getFileName());
        assertEquals(8, fileList.get(0).getFileSize());

        Reply created = new Reply();
        // The returned binding must carry details whose team name is the one passed in this call.
        client.update(app, "", "Night Owls", "", "We code late", "", "Library", TeamType.Public, TeamApplyType.Default, 120.1f, 30.2f, created);
        assertEquals("Night Owls", ((TeamGetDetailsBinding) await(created).binding).getDisplayData().getTeamName());
    }
}
