/*
 * Logs a user into the default chat engine and out again, checking the SDK helper's login flag and
 * user name, and that both calls report success to the same callback.
 */
package com.sm.iml.hx.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sm.lib.IChatEngine;
import com.sm.lib.chat.listener.ICallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HXChatManagerTest {

    /** SLApplication.logout goes through the chat manager, not ISDKHelper.logout. */
    @Test
    public void logoutClearsTheChatLogin() {
        Application app = RuntimeEnvironment.getApplication();
        IChatEngine engine = ChatFactory.getInstance().getDefaultChatEngine(app);
        // onInit has to return true before login; the later checks read this same helper's state.
        assertTrue(engine.getSDKHelper().onInit(app));
        final StringBuilder calls = new StringBuilder();
        // Every result appends to one builder, so the final string records both the order and the
        // number of outcomes; progress reports are ignored.
        ICallBack callBack = new ICallBack() {
            public void onSuccess() { calls.append("ok "); }
            public void onProgress(int progress, String status) { }
            public void onError(int code, String message) { calls.append("error "); }
        };
        // The user name reported afterwards is the first argument, the IM name, not the chat
        // password.
        engine.getChatManager().login("im_u1", "chat_u1", callBack);
        assertTrue(engine.getSDKHelper().isLogined());
        assertEquals("im_u1", engine.getSDKHelper().getUserName());

        engine.getChatManager().logout(callBack);
        assertFalse(engine.getSDKHelper().isLogined());
        // Two "ok" entries, one from login and one from logout, and no "error".
        assertEquals("ok ok ", calls.toString());
    }
}
