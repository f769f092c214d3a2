/*
 * Walks from the tab screen's "me" tab to the login screen, opens the server dialog there, picks
 * the internal server, then checks the address HttpConfig returns. The login activity is built
 * from the intent the row click started, fetched through started(LoginActivity.class), so it gets
 * whatever extras the app passed.
 */
package com.dalvebex.hgzy.widget;

import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.ServerTestBase;
import com.dalvebex.hgzy.network.base.HttpConfig;
import com.dalvebex.hgzy.ui.login.LoginActivity;
import com.dalvebex.hgzy.ui.main.TabBarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The login screen's server switch sets the address the app posts to (no request is sent there). */
@RunWith(RobolectricTestRunner.class)
public class ServerAddressDialogTest extends ServerTestBase {

    @Test
    public void theInternalServerChosenAtLoginBecomesTheServerAddress() {
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        tabs.findViewById(R.id.tv_tab_me).performClick();
        // Idling the main looper lets the tab switch finish before the list row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) tabs.findViewById(R.id.lv_me)).performItemClick(null, 0, 0);
        // Clicking row 0 of the me list is what starts LoginActivity here; the activity is then
        // built from that intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();

        login.findViewById(R.id.tv_login_server).performClick();
        // getLatestDialog returns the dialog shown most recently, which must be the server dialog
        // the click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ServerAddressDialog && dialog.isShowing());
        dialog.findViewById(R.id.tv_within_server).performClick();
        // Picking a server closes the dialog at once.
        assertFalse(dialog.isShowing());
        // app comes from ServerTestBase; the expected address is read back from HttpConfig, where
        // the dialog's choice is stored.
        assertEquals("http://203.0.113.10:8088/svc/app/", HttpConfig.getInstance().getServerAddress(app));
    }
}
