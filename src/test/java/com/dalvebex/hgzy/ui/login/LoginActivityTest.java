/*
 * Exercises LoginActivity against a BackendServer started before each test and stopped after it,
 * with HttpConfig pointed at that server. Every test goes through the login helper, which fills
 * the two fields, taps the button and pumps the main looper until the screen either starts another
 * activity or shows a toast. The outcome is then read from the started intent, the latest toast
 * and the UserConfig store, which setUp clears.
 */
package com.dalvebex.hgzy.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.network.base.HttpConfig;
import com.dalvebex.hgzy.ui.login.next.LoginNextProfileActivity;
import com.dalvebex.hgzy.ui.main.TabBarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Logs in against the backend stand-in (users from stubs/server/seed.json). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        // Port 0 lets the server take any free port, read back through getPort, so no port is
        // fixed in advance.
        server = BackendServer.start(0);
        // The app takes its base address from the HttpConfig singleton, so this must be set before
        // the activity sends any request.
        HttpConfig.getInstance().setServerAddress("http://127.0.0.1:" + server.getPort() + "/svc/app/");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clearing the store makes each test start logged out, with an empty key.
        UserConfig.getInstance(activity).clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Types phone and password, taps log in and runs the main looper until the answer is shown. */
    private Intent login(String phone, String password) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        // After the reset getLatestToast is null, so the loop below stops only on a toast produced
        // by this tap.
        ShadowToast.reset();
        activity.findViewById(R.id.bt_login).performClick();
        Intent next = null;
        // Stops on whichever comes first: a started activity, a toast, or 500 ten-millisecond
        // rounds; when a toast ends it, the returned intent is null.
        for (int i = 0; i < 500 && next == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void aSeededUserLogsInAndReturnsToTheTabs() throws Exception {
        Intent next = login("13800000002", "123456");
        assertEquals(TabBarActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        UserConfig userConfig = UserConfig.getInstance(activity);
        // A successful login stores a non-empty session key, and the user name and IM user name
        // come from the server's seed for that phone.
        assertFalse(userConfig.getKey().isEmpty());
        assertEquals("Chen Lei", userConfig.getUserName());
        assertEquals("im_u2", userConfig.get(UserConfig.KEY_IM_USER_NAME));
    }

    @Test
    public void aNewUserGoesOnToCompleteTheProfile() throws Exception {
        Intent next = login("13800000005", "123456");
        assertEquals(LoginNextProfileActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        login("", "123456");
        // An empty phone or password is answered by a toast naming the missing field.
        assertEquals("Phone number", ShadowToast.getTextOfLatestToast());
        login("13800000002", "");
        assertEquals("Password", ShadowToast.getTextOfLatestToast());

        login("13800000002", "wrong");
        assertEquals("Wrong phone number or password", ShadowToast.getTextOfLatestToast());
        // A refused login leaves the key empty and the login screen open.
        assertEquals("", UserConfig.getInstance(activity).getKey());
        assertFalse(activity.isFinishing());
    }
}
