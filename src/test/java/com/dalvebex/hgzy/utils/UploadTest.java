/*
 * Robolectric test of a team image upload through UploadApiClient against a BackendServer started
 * for each test. setUp starts the server and sets the upload.url system property to its /upload
 * path. tearDown clears that property and stops the server. The test uploads a small bitmap, waits
 * for the listener's key and success flag, then fetches the file back over plain HTTP and checks
 * its first bytes.
 */
package com.dalvebex.hgzy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.network.http.user.UploadApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import server.BackendServer;

/**
 * Running with a bare Application means the app's own application class is not created for these
 * tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(0);
        // The URL is built from the port the server reports, so it matches whatever port the
        // server is listening on.
        System.setProperty("upload.url", "http://127.0.0.1:" + server.getPort() + "/upload");
    }

    @After
    public void tearDown() {
        // Clears the property so that tests running later in the same JVM do not see this server's
        // address.
        System.clearProperty("upload.url");
        server.stop();
    }

    private String[] uploadTeamImage(Application app) throws InterruptedException {
        // The listener may run after a looper idle, so the result is passed back through an
        // AtomicReference.
        final AtomicReference<String[]> result = new AtomicReference<String[]>();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        UploadApiClient.getInstance().uploadTeamImage(app, bitmap, new UploadApiClient.OnUploadListener() {
            @Override
            public void onComplete(String key, boolean ok) {
                result.set(new String[] { key, String.valueOf(ok) });
            }
        });
        // Polls for up to 10 seconds, running main-thread work each round. On timeout it returns
        // null.
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    @Test
    public void teamImageIsStoredAndServedUnderItsKeyWithoutAToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserConfig.getInstance(app).setUserID("u2");

        String[] stored = uploadTeamImage(app);
        // The key starts with "team_" followed by the user id set above.
        assertTrue(stored[0].startsWith("team_u2_"));
        assertEquals("true", stored[1]);
        // The request sends no token or other header, so the file must be served without one.
        HttpURLConnection connection = (HttpURLConnection) new URL(
                "http://127.0.0.1:" + server.getPort() + "/files/" + stored[0]).openConnection();
        assertEquals(200, connection.getResponseCode());
        InputStream in = connection.getInputStream();
        byte[] head = new byte[4];
        // Reads just the first four bytes of the body.
        assertEquals(4, in.read(head));
        in.close();
        // The stored bytes are the PNG the client made.
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
    }
}
