package com.dalvebex.hgzy.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.db.team.TeamFileModel;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.http.base.TeamLogModel;
import com.dalvebex.hgzy.network.http.base.TeamMembers;
import com.dalvebex.hgzy.network.http.team.addPracticeLog.AddPracticeLogCmd;
import com.dalvebex.hgzy.network.http.team.addPracticeLog.AddPracticeLogComplete;
import com.dalvebex.hgzy.network.http.team.allow.TeamAllowCmd;
import com.dalvebex.hgzy.network.http.team.applylist.TeamApplyListCmd;
import com.dalvebex.hgzy.network.http.team.applylist.TeamApplyListComplete;
import com.dalvebex.hgzy.network.http.team.delPracticeLog.DelPracticeLogCmd;
import com.dalvebex.hgzy.network.http.team.getDetails.TeamGetDetailsCmd;
import com.dalvebex.hgzy.network.http.team.getDetails.TeamGetDetailsComplete;
import com.dalvebex.hgzy.network.http.team.getFileList.TeamGetFileListCmd;
import com.dalvebex.hgzy.network.http.team.getFileList.TeamGetFileListComplete;
import com.dalvebex.hgzy.network.http.team.getMembers.TeamGetMembersCmd;
import com.dalvebex.hgzy.network.http.team.getMembers.TeamGetMembersComplete;
import com.dalvebex.hgzy.network.http.team.getPracticeLog.GetPracticeLogCmd;
import com.dalvebex.hgzy.network.http.team.getPracticeLog.GetPracticeLogComplete;
import com.dalvebex.hgzy.network.http.team.upload.UploadCmd;
import com.dalvebex.hgzy.ui.main.me.team.create.model.GetTeamMemberListModel;
import com.dalvebex.libs.http.JsonRequestParameters;
import com.dalvebex.libs.http.RequestParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The team Cmds with their Completes, as TeamApiClient sends them (TeamApiClient itself waits for
 * the team screens it imports): details, applicants, members, logs, files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeamCmdsTest extends ServerTestBase {

    @Test
    public void leaderAdmitsAnApplicantWhoThenIsAMember() {
        login("13800000002");
        assertTrue(((TeamChatModel) send(TeamGetDetailsCmd.create(app, params("teamID", "t2")), TeamGetDetailsComplete::new).data()).getLeader());
        assertTrue(send(TeamApplyListCmd.create(app, params("teamID", "t2")), TeamApplyListComplete::new).success);
        assertTrue(send(TeamAllowCmd.create(app, params("teamID", "t2", "userID", "u4")), DefaultHttpComplete::new).success);

        GetTeamMemberListModel members = (GetTeamMemberListModel) send(TeamGetMembersCmd.create(app, params("teamID", "t2")), TeamGetMembersComplete::new).data();
        assertEquals(TeamMembers.PositionType.Leader, members.getTeamLeader().getTeamMemberType());
        assertEquals("u4", members.getTeamMembers().get(0).getTeamMemberID());
        assertEquals(TeamMembers.PositionType.Member, members.getTeamMembers().get(0).getTeamMemberType());
    }

    @Test
    public void aDeletedLogIsGoneAndAnUploadedFileIsListed() throws Exception {
        login("13800000002");
        JsonRequestParameters log = new JsonRequestParameters();
        log.put("teamID", "t1");
        log.put("logTitle", "Day one");
        log.put("logContent", "Set up");
        log.put("logType", "1");
        TeamLogModel added = (TeamLogModel) send(AddPracticeLogCmd.create(app, log), AddPracticeLogComplete::new).data();
        JsonRequestParameters delete = new JsonRequestParameters();
        delete.put("logUUID", added.getLogUUID());
        assertTrue(send(DelPracticeLogCmd.create(app, delete), AddPracticeLogComplete::new).success);
        Reply logs = send(GetPracticeLogCmd.create(app, params("teamID", "t1", "page", "1", "size", "10")), GetPracticeLogComplete::new);
        for (TeamLogModel each : (List<TeamLogModel>) logs.data()) {
            assertFalse(each.getLogUUID().equals(added.getLogUUID()));
        }

        File file = new File(app.getCacheDir(), "plan.txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write("the plan".getBytes("UTF-8"));
        out.close();
        RequestParameters upload = params("teamID", "t1");
        upload.putFilePath("file", file.getPath());
        assertTrue(send(UploadCmd.create(app, upload), DefaultHttpComplete::new).success);
        List<TeamFileModel> files = (List<TeamFileModel>) send(TeamGetFileListCmd.create(app, params("teamID", "t1", "page", "1", "size", "10")), TeamGetFileListComplete::new).data();
        assertEquals("plan.txt", files.get(0).getFileName());
        assertEquals(8, files.get(0).getFileSize());
    }
}
