package com.dalvebex.hgzy.ui.main.me.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.network.ServerTestBase;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;
import com.dalvebex.hgzy.network.http.user.UserApiClient;
import com.dalvebex.hgzy.ui.login.next.LoginNextActivity;
import com.dalvebex.hgzy.ui.main.edit.EditActivity;
import com.dalvebex.hgzy.ui.main.me.who.MeWhoActivity;
import com.dalvebex.hgzy.ui.main.me.who.MeWhoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** PROFILE-EDIT and WHO-VISITED against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeProfileTest extends ServerTestBase {

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void editingTheNameReachesUserConfigAndTheServer() throws Exception {
        login("13800000002");
        LoginNextActivity host = Robolectric.buildActivity(LoginNextActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MeProfileContentFramgent profile = null;
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeProfileContentFramgent) {
                profile = (MeProfileContentFramgent) fragment;
            }
        }
        // Row 1 is the name (after the header): it opens EditActivity with the name rules.
        ListView rows = profile.getListView();
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        Intent editIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(EditActivity.class.getName(), editIntent.getComponent().getClassName());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, editIntent).setup().get();
        View save = (View) edit.findViewById(R.id.tv_text).getParent();

        // The required value: an empty field is refused and the editor stays open.
        ((EditText) edit.findViewById(R.id.et_content)).setText("");
        save.performClick();
        assertEquals(edit.getString(R.string.me_profile_edit_hint_text), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.et_content)).setText("Chen Leiyi");
        save.performClick();
        assertTrue(edit.isFinishing());
        assertEquals(101, shadowOf(edit).getResultCode());
        profile.onActivityResult(101, 101, shadowOf(edit).getResultIntent());
        final String success = profile.getString(R.string.me_profile_user_name_text) + profile.getString(R.string.update_successful_text);
        idleUntil(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(success, ShadowToast.getTextOfLatestToast());
        assertEquals("Chen Leiyi", UserConfig.getInstance(app).getUserName());

        Reply reply = new Reply() { };
        UserApiClient.getInstance().getDetails(app, "u2", reply);
        assertEquals("Chen Leiyi", ((HttpUserModel) await(reply).data()).getUserName());
    }

    @Test
    public void whoVisitedListsTheServersVisitorsByDay() throws Exception {
        login("13800000002");
        final MeWhoActivity who = Robolectric.buildActivity(MeWhoActivity.class).setup().get();
        final ListView list = (ListView) who.findViewById(R.id.lv_who);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MeWhoAdapter.MeWhoModel model = (MeWhoAdapter.MeWhoModel) list.getAdapter().getItem(i);
            rows.append(model.getViewType() == MeWhoAdapter.ViewType.Title ? model.getTitleLetter() : model.getUserID()).append(',');
        }
        assertEquals(who.getString(R.string.me_who_today_text) + ",u3," + who.getString(R.string.me_who_yesterday_text) + ",u1,"
                + who.getString(R.string.me_who_history_text) + ",u4,", rows.toString());
    }
}
