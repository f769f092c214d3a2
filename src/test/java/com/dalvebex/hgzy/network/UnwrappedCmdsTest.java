/*
 * Sends user and feed commands straight through ServerTestBase.send, pairing each Cmd's create
 * factory with the Complete a client would attach. The steps share server and UserConfig state and
 * must run in order. Both register flows run first, and the Login2Cmd login sets the user id that
 * is read next. Following u1 then feeds the follow list and the statistics count, and the password
 * change is shown by logging in with the new password.
 */
package com.dalvebex.hgzy.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.http.activity.getByTopic.GetByTopicCmd;
import com.dalvebex.hgzy.network.http.activity.getByUser.GetByUserComplete;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;
import com.dalvebex.hgzy.network.http.user.findPassword.FindPasswordCmd;
import com.dalvebex.hgzy.network.http.user.follow.FollowCmd;
import com.dalvebex.hgzy.network.http.user.getFollow.UserGetFollowCmd;
import com.dalvebex.hgzy.network.http.user.getFollow.UserGetFollowComplete;
import com.dalvebex.hgzy.network.http.user.getUserStatistics.GetUserStatisticsCmd;
import com.dalvebex.hgzy.network.http.user.getUserStatistics.GetUserStatisticsComplete;
import com.dalvebex.hgzy.network.http.user.getUserStatistics.UserStatistics;
import com.dalvebex.hgzy.network.http.user.login.LoginComplete;
import com.dalvebex.hgzy.network.http.user.login2.Login2Cmd;
import com.dalvebex.hgzy.network.http.user.regist.RegistCmd;
import com.dalvebex.hgzy.network.http.user.regist2.Regist2Cmd;
import com.dalvebex.hgzy.ui.main.jobshow.adapter.DynamicAdapter;
import com.dalvebex.hgzy.ui.main.jobshow.model.DynamicModel;
import com.dalvebex.libs.http.JsonRequestParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Cmds that no client wraps, sent as a client would: register, log in, follow, statistics, password, a feed. */
@RunWith(RobolectricTestRunner.class)
public class UnwrappedCmdsTest extends ServerTestBase {

    @Test
    public void registerFollowCountAndChangePassword() {
        // Registration replies are handled by LoginComplete, the same as a login reply.
        assertTrue(send(RegistCmd.create(app, params("phone", "13900000008", "password", "pw0", "idcode", "1234")),
                LoginComplete::new).success);
        assertTrue(send(Regist2Cmd.create(app, params("phone", "13900000009", "password", "pw1", "smsVerifyCode", "1234")),
                LoginComplete::new).success);
        assertTrue(send(Login2Cmd.create(app, params("phone", "13900000009", "password", "pw1")), LoginComplete::new).success);
        // This is read after the Login2Cmd login, so it is the id of the account just logged in
        // with 13900000009.
        String me = UserConfig.getInstance(app).getUserID();

        assertTrue(send(FollowCmd.create(app, params("userID", "u1")), DefaultHttpComplete::new).success);
        Reply follows = send(UserGetFollowCmd.create(app, params("userID", me, "page", "1", "size", "10")), UserGetFollowComplete::new);
        assertEquals("u1", ((List<HttpUserModel>) follows.data()).get(0).getUserID());
        Reply stats = send(GetUserStatisticsCmd.create(app, params("userID", me)), GetUserStatisticsComplete::new);
        // The new account has followed only u1, so its follow count must be 1.
        assertEquals(1, ((UserStatistics) stats.data()).getFollowCount());

        JsonRequestParameters json = new JsonRequestParameters();
        json.put("userPhone", "13900000009");
        json.put("password", "pw2");
        // Unlike the other commands here, this one takes JSON parameters rather than form
        // parameters.
        assertTrue(send(FindPasswordCmd.create(app, json), DefaultHttpComplete::new).success);
        assertTrue(send(Login2Cmd.create(app, params("phone", "13900000009", "password", "pw2")), LoginComplete::new).success);

        // A topic feed is parsed with the user-feed Complete, and its rows must come out as
        // Dynamic rows.
        Reply feed = send(GetByTopicCmd.create(app, params("topicID", "tp2", "page", "1", "size", "10")), GetByUserComplete::new);
        assertEquals(DynamicAdapter.ViewType.Dynamic, ((List<DynamicModel>) feed.data()).get(0).getViewType());
    }
}
