/*
 * Drives UserConfig against an in-process BackendServer. Before each test the server is started,
 * HttpConfig is pointed at it, and the test logs in through LoginCmd. The tests then check the
 * profile fields UserConfig holds, what clear leaves behind, and that edits sent by update come
 * back on the next login. Results arrive through callbacks, so the helpers keep running
 * Robolectric's main looper until a value appears.
 */
package com.dalvebex.hgzy.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.dalvebex.hgzy.network.base.HttpConfig;
import com.dalvebex.hgzy.network.getModel.BaseRefreshUIRunnable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.user.login.LoginCmd;
import com.dalvebex.hgzy.network.http.user.login.LoginComplete;
import com.dalvebex.libs.http.RequestParameters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserConfigTest {

    /**
     * Set to null once a test has stopped it, so that tearDown does not stop it a second time.
     */
    private BackendServer server;

    private Application app;

    @Before
    public void setUp() {
        // The port the server actually uses is read back with getPort to build the base address
        // below.
        server = BackendServer.start(0);
        // Every request made by LoginCmd and UserConfig in these tests goes to this loopback base
        // address.
        HttpConfig.getInstance().setServerAddress("http://127.0.0.1:" + server.getPort() + "/svc/app/");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper until value holds a result (or 10 s pass). */
    private static <T> T await(AtomicReference<T> value) throws InterruptedException {
        // The deadline is ten seconds. If it passes, the method returns null, and each caller then
        // fails on that null.
        long end = System.currentTimeMillis() + 10000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            // idle runs whatever has been posted to the main looper so far; the 10 ms sleep
            // between rounds gives the request time to post its result.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    private boolean login(String phone) throws InterruptedException {
        // Stays null until one of the two runnables sets it, which is the condition await waits
        // for.
        final AtomicReference<Boolean> ok = new AtomicReference<Boolean>();
        RequestParameters params = new RequestParameters();
        params.put(LoginCmd.KEY_PHONE, phone);
        // Every login in these tests uses the same password and differs only by phone number.
        params.put(LoginCmd.KEY_PASSWORD, "123456");
        LoginCmd cmd = LoginCmd.create(app, params);
        // The first runnable records true and the second records false, and the tests expect true
        // for the phones the server knows.
        cmd.setCompleteListener(new LoginComplete(app, new Handler(), new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
            @Override
            public void run() {
                ok.set(true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
            @Override
            public void run() {
                ok.set(false);
            }
        }));
        cmd.execute();
        // If neither runnable fires within ten seconds, await returns null, and unboxing that to
        // boolean throws NullPointerException in this helper.
        return await(ok);
    }

    private String update(String key) throws InterruptedException {
        final AtomicReference<String> outcome = new AtomicReference<String>();
        UserConfig.OnUpdateListener listener = new UserConfig.OnUpdateListener() {
            @Override
            public void onSuccess() {
                outcome.set("success");
            }

            @Override
            public void oneError() {
                outcome.set("error");
            }
        };
        // Every update made by these tests sets the update flag first.
        UserConfig.getInstance(app).setUpdate(true);
        // The tests call this with a null key after several edits, and with "isPhonePrivacy" after
        // changing only that field.
        UserConfig.getInstance(app).update(app, key, listener);
        return await(outcome);
    }

    @Test
    public void loginFillsTheProfileAndClearEmptiesIt() throws Exception {
        // This phone's account comes back with a full profile, which is checked field by field
        // below.
        assertTrue(login("13800000001"));
        // The instance fetched here already holds what the login stored.
        UserConfig config = UserConfig.getInstance(app);
        assertFalse(config.getKey().isEmpty());
        assertEquals("u1", config.getUserID());
        assertEquals("Wang Fang", config.getUserName());
        assertEquals("2", config.getUserType());
        assertEquals("Riverside University", config.getTeacherSchool());
        assertEquals(Arrays.asList("Mentor"), config.getUserTags());
        // The server's one-part location is the province the profile screen reads.
        assertEquals("Hangzhou", config.getLocationProvince());

        // After clear, the key and the id are empty strings rather than null, the user type falls
        // back to "0", and the tag list becomes null.
        config.clear();
        assertEquals("", config.getKey());
        assertEquals("", config.getUserID());
        assertEquals("0", config.getUserType());
        assertNull(config.getUserTags());
    }

    @Test
    public void editedProfileIsSentAndComesBackOnTheNextLogin() throws Exception {
        // A new user: no name and no role yet.
        assertTrue(login("13800000005"));
        UserConfig config = UserConfig.getInstance(app);
        // The edits go into UserConfig first, and the update(null) call below is what sends them.
        config.setUserType("1");
        config.setLocationProvince("Zhejiang");
        config.setLocationCounty("Xihu");
        config.put("userDescription", "Likes robots");
        // put and putSet take raw field names; the tag list must come back in the same order.
        config.putSet("userTags", Arrays.asList("Robots", "Chess"));
        assertEquals("success", update(null));
        config.setIsPhonePrivacy("1");
        assertEquals("success", update("isPhonePrivacy"));

        // Clearing before the second login proves that the values checked next come from the
        // server, not from data left on the device.
        config.clear();
        assertTrue(login("13800000005"));
        assertEquals("1", config.getUserType());
        assertEquals("Zhejiang", config.getLocationProvince());
        assertEquals("Xihu", config.getLocationCounty());
        assertEquals("Likes robots", config.getUserDescription());
        assertEquals(Arrays.asList("Robots", "Chess"), config.getUserTags());
        assertEquals("1", config.getIsPhonePrivacy());

        // A change the server never gets reaches oneError.
        server.stop();
        // Nulling the field keeps tearDown from stopping a server that is already stopped.
        server = null;
        // With nothing listening, this change cannot be sent, so update must end in oneError
        // within await's ten seconds.
        config.setUserName("Li Lei");
        assertEquals("error", update(null));
    }
}
