/*
 * Robolectric tests of chat through the chat manager that setUp gets from ChatFactory: a text sent
 * in a single chat, a message for another chat raising a notification, and a friend-removed
 * command deleting a friend row. To deliver a message, a test logs in as the sender, sends, then
 * logs back in as the receiver and idles the looper. Each test must leave an activity controller
 * in controller, because tearDown pauses, stops and destroys it.
 */
package com.dalvebex.hgzy.ui.main.me.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.network.http.base.MessageType;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.TabBarActivity;
import com.dalvebex.hgzy.ui.main.me.message.chat.ChatActivity;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;
import com.sm.iml.hx.chat.ChatFactory;
import com.sm.iml.hx.chat.HXMessage;
import com.sm.lib.chat.IChatManager;
import com.sm.lib.chat.IMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Runs with the manifest's SLApplication. Each test has its own chat users: the chat stand-in
 * keeps them for the whole run. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private Application app;
    private IChatManager chatManager;
    /**
     * Every test sets this, because tearDown drives it through pause, stop and destroy.
     */
    private ActivityController<? extends BaseActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        chatManager = ChatFactory.getInstance().getDefaultChatEngine(app).getChatManager();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private void login(String imUserName) {
        // The password is built from the user name, so "im_a1" logs in with "pw_im_a1".
        chatManager.login(imUserName, "pw_" + imUserName, null);
    }

    private ChatActivity openSingleChat(String chatID, String userName) {
        // The chat type is passed as the enum constant's name, and userName gives the other
        // party's display name.
        Intent intent = new Intent(app, ChatActivity.class).putExtra("chatID", chatID)
                .putExtra("chatType", IMessage.SMChatType.CHATTYPE_SINGLE.name()).putExtra("userName", userName);
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        return (ChatActivity) controller.get();
    }

    private void addFriend(String userID, String userName, String imUserName) {
        FriendModel friend = new FriendModel();
        friend.setUserID(userID);
        friend.setUserName(userName);
        friend.setImUserName(imUserName);
        // The friend row links the user id and name to the chat user name; the notification test
        // expects this row's name, "Carol", in the notification text.
        TableFactory.getInstance().getFriendTable(app).insert(friend);
    }

    @Test
    public void aTextSentInASingleChatShowsInTheConversation() {
        login("im_a1");
        ChatActivity activity = openSingleChat("im_b1", "Bob");
        ((EditText) activity.findViewById(R.id.et_chat_content)).setText("hello Bob");
        activity.findViewById(R.id.btn_chat_send).performClick();
        // Idling runs the work the send button posted, so the sent message reaches the list.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) activity.findViewById(R.id.lv_chat);
        assertEquals(1, list.getAdapter().getCount());
        IMessage shown = (IMessage) list.getAdapter().getItem(0);
        assertEquals("hello Bob", shown.getTextMessageContent());
        // The display name from the intent is carried on the message as its "toUserName"
        // attribute.
        assertEquals("Bob", shown.getStringAttribute("toUserName", ""));
        // The conversation with im_b1 stores the one sent message.
        assertEquals(1, chatManager.getConversation("im_b1").getMsgCount());
    }

    @Test
    public void aMessageForAnotherChatRaisesTheNotification() {
        addFriend("u_c2", "Carol", "im_c2");
        login("im_a2");
        ChatActivity activity = openSingleChat("im_b2", "Bob");
        // The open chat activity is registered to receive new messages, so the test checks how it
        // handles a message for a different conversation.
        NewMessageCenter.getInstance().registerNewMessageReceiver(activity);
        // A notice's notification comes first: the message's own must replace its extras.
        login("system");
        EMMessage notice = EMMessage.createSendMessage(EMMessage.Type.CMD);
        notice.addBody(new CmdMessageBody("Liu Yang asks to join"));
        notice.setReceipt("im_a2");
        // The noticeType attribute marks this command as a team application notice.
        notice.setAttribute("noticeType", MessageType.NOTICE_TEAM_APPLY.getType());
        chatManager.sendMessage(new HXMessage(notice), null);
        // The text is sent as im_c2 to im_a2, a chat other than the one on screen.
        login("im_c2");
        IMessage message = chatManager.createTxtSendMessage("hi", "im_a2", IMessage.SMChatType.CHATTYPE_SINGLE);
        chatManager.sendMessage(message, null);
        // Logging back in as im_a2 before idling lets the queued notice and message reach the
        // receiver.
        login("im_a2");
        shadowOf(Looper.getMainLooper()).idle();

        // The open chat is with im_b2, so the message from im_c2 adds no row to its list.
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_chat)).getAdapter().getCount());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notice and the message together leave one notification, so the message's
        // notification took the notice's place.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Carol: hi", shadowOf(notification).getContentText().toString());
        // The tap intent opens TabBarActivity with a bundle under KEY_PARAM that names the
        // notification type and the chat to open.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TabBarActivity.class.getName(), tap.getComponent().getClassName());
        Bundle param = tap.getBundleExtra(NewNotificationCenter.KEY_PARAM);
        assertEquals("NewMessageNotification", param.getString(NewNotificationCenter.KEY_NOTIFICATION_TYPE));
        assertEquals("im_c2", param.getString("chatID"));
    }

    @Test
    public void aFriendRemovedCommandDeletesTheFriendRow() {
        addFriend("u_d3", "Dave", "im_d3");
        login("im_a3");
        // A plain BaseActivity is enough to host the receiver for this command.
        controller = Robolectric.buildActivity(BaseActivity.class).setup();
        NewMessageCenter.getInstance().registerNewMessageReceiver(controller.get());
        login("system");
        EMMessage command = EMMessage.createSendMessage(EMMessage.Type.CMD);
        command.addBody(new CmdMessageBody("Dave removed you"));
        command.setReceipt("im_a3");
        command.setAttribute("noticeType", MessageType.NOTICE_FRIEND_REMOVE.getType());
        // The userID attribute names the friend whose row is deleted.
        command.setAttribute("userID", "u_d3");
        chatManager.sendMessage(new HXMessage(command), null);
        login("im_a3");
        shadowOf(Looper.getMainLooper()).idle();

        // After the command is handled, the friend row for u_d3 is gone.
        assertNull(TableFactory.getInstance().getFriendTable(app).queryById("u_d3"));
    }
}
