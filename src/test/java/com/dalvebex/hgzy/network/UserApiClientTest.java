/*
 * Tests UserApiClient's side effects and its failure handling against the local server. A login
 * stores the user id and key, fetching friends fills the friend table, and the may-know list
 * leaves that table unchanged. An avatar update makes the stored image URL point at the server's
 * address. Failed replies arrive as DefaultFailModelBinding with the server's code and message,
 * for a wrong password and for a repeated friend request. An unreachable server still gives a
 * failure with a message.
 */
package com.dalvebex.hgzy.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.network.base.HttpConfig;
import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;
import com.dalvebex.hgzy.network.http.user.UserApiClient;
import com.dalvebex.hgzy.network.http.user.find.UserFindBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserApiClientTest extends ServerTestBase {

    private final UserApiClient client = UserApiClient.getInstance();

    @Test
    public void loginStoresTheUserAndFriendsFillTheFriendTable() {
        login("13800000002");
        // The seeded phone 13800000002 must log in as user u2.
        assertEquals("u2", UserConfig.getInstance(app).getUserID());
        assertFalse(HttpConfig.getInstance().getKey(app).isEmpty());

        Reply friends = new Reply();
        client.getMyFriends(app, friends);
        await(friends);
        List<FriendModel> list = (List<FriendModel>) friends.data();
        assertTrue(friends.success);
        assertEquals(2, list.size());
        // The friend table is read directly, so getMyFriends must have written u1 into it.
        assertNotNull(TableFactory.getInstance().getFriendTable(app).queryById("u1"));

        // may-know and mutual lists leave the friend table as it is
        Reply mayKnow = new Reply();
        client.getMayKnow(app, mayKnow);
        assertTrue(await(mayKnow).success);
        assertFalse(((List<FriendModel>) mayKnow.data()).isEmpty());
        // The table still holds only the two friends stored above after the may-know reply.
        assertEquals(2, TableFactory.getInstance().getFriendTable(app).queryByAll().size());

        Reply details = new Reply();
        client.getDetails(app, "u1", details);
        assertEquals("Wang Fang", ((HttpUserModel) await(details).data()).getUserName());

        Reply avatar = new Reply();
        client.update(app, "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", avatar);
        assertTrue(await(avatar).success);
        // The stored image URL must point at the local server after the update.
        assertTrue(UserConfig.getInstance(app).getUserImgUrl().startsWith("http://127.0.0.1:"));

        Reply find = new Reply();
        client.find(app, "", "", 1, "4", find);
        // With "4" as the last argument, the result must hold at most four users.
        assertTrue(((UserFindBinding) await(find).binding).getDisplayData().size() <= 4);
    }

    @Test
    public void notOkRepliesReachTheFailPathWithTheirCode() {
        Reply wrong = new Reply();
        client.login(app, "13800000002", "wrong", 0, 0, wrong);
        assertFalse(await(wrong).success);
        assertEquals("010102", ((DefaultFailModelBinding) wrong.binding).getmResult().getCode());
        // The fail binding shows the server's error message as its display data.
        assertEquals(wrong.binding.getDisplayData(), ((DefaultFailModelBinding) wrong.binding).getmResult().getErrorMsg());

        login("13800000004");
        Reply first = new Reply();
        client.applyFriend(app, "u3", first);
        assertTrue(await(first).success);
        Reply twice = new Reply();
        client.applyFriend(app, "u3", twice);
        // The second, identical friend request must fail with the server's own code.
        assertFalse(await(twice).success);
        assertEquals("020621", ((DefaultFailModelBinding) twice.binding).getmResult().getCode());
    }

    @Test
    public void aDeadServerGivesAFailBindingWithAMessage() {
        // Points the client at port 1 on loopback, where this test expects nothing to be
        // listening; stopServer resets the address afterwards.
        HttpConfig.getInstance().setServerAddress("http://127.0.0.1:1/svc/app/");
        Reply reply = new Reply();
        client.getDetails(app, "u1", reply);
        assertFalse(await(reply).success);
        // Even with no server reply, the fail binding carries a non-empty message.
        assertFalse(reply.data().toString().isEmpty());
    }
}
