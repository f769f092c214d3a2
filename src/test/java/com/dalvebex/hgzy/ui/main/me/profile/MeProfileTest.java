/*
 * Drives the profile screens through Robolectric while logged in with login, and checks each edit
 * three ways: on screen, in UserConfig, and by fetching user u2 back from the server with
 * UserApiClient and await. Server replies arrive off the main thread, so the tests keep running
 * the main looper (idleUntil here, waitFor from PracticeSignTest) until the expected toast or
 * adapter state shows up. Screens that return a result are driven by hand. The test builds the
 * started activity from its intent, reads its result code and intent, and hands them back through
 * onActivityResult or receiveResult. It does this before checking any effect of the result.
 */
package com.dalvebex.hgzy.ui.main.me.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.clickTitleRight;
import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.started;
import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.network.ServerTestBase;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;
import com.dalvebex.hgzy.network.http.base.UserPhoneType;
import com.dalvebex.hgzy.network.http.user.UserApiClient;
import com.dalvebex.hgzy.network.http.base.HttpUserTaskModel;
import com.dalvebex.hgzy.ui.login.next.LoginNextActivity;
import com.dalvebex.hgzy.ui.main.TabBarActivity;
import com.dalvebex.hgzy.ui.main.edit.EditActivity;
import com.dalvebex.hgzy.ui.main.edit.SelectProvinceActivity;
import com.dalvebex.hgzy.ui.main.me.main.MeFragment;
import com.dalvebex.hgzy.ui.main.me.main.MeModel;
import com.dalvebex.hgzy.ui.main.me.profile.adapter.MeProfileAdapter.MeProfileModel;
import com.dalvebex.hgzy.ui.main.me.who.MeWhoActivity;
import com.dalvebex.hgzy.ui.main.me.who.MeWhoAdapter;
import com.dalvebex.hgzy.views.date.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** Profile editing, the me page's background and who visited, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeProfileTest extends ServerTestBase {

    /**
     * Checks done up to 500 times, sleeping 10 ms and then running queued main-looper work each
     * round, so it waits about five seconds at most. On timeout it returns without failing, and
     * the caller's next assertEquals reports the stale value.
     */
    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // done is checked before each sleep, so a condition that is already true returns without
        // idling.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            // The sleep lets background callbacks post to the main looper, and idling then runs
            // those posts so that toasts and adapters update.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void editingTheNameReachesUserConfigAndTheServer() throws Exception {
        login("13800000002");
        LoginNextActivity host = Robolectric.buildActivity(LoginNextActivity.class).setup().get();
        // The fragments attach in posted transactions, so the looper is idled before the fragment
        // manager is searched.
        shadowOf(Looper.getMainLooper()).idle();
        MeProfileContentFramgent profile = null;
        // The loop keeps the last matching fragment. If none matches, profile stays null and the
        // next line throws.
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeProfileContentFramgent) {
                profile = (MeProfileContentFramgent) fragment;
            }
        }
        // Row 1 is the name (after the header): it opens EditActivity with the name rules.
        ListView rows = profile.getListView();
        // getView builds a new row view to stand for the clicked view; position and id are both 1.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        // The profile starts the editor for a result, so its intent comes off the host's
        // started-for-result queue and a real EditActivity is then built from it.
        Intent editIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(EditActivity.class.getName(), editIntent.getComponent().getClassName());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, editIntent).setup().get();
        // The save action is the parent view of tv_text, so clicking that parent triggers saving.
        View save = (View) edit.findViewById(R.id.tv_text).getParent();

        // The required value: an empty field is refused and the editor stays open.
        ((EditText) edit.findViewById(R.id.et_content)).setText("");
        // With an empty field the editor shows the hint toast and stays open instead of finishing.
        save.performClick();
        assertEquals(edit.getString(R.string.me_profile_edit_hint_text), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.et_content)).setText("Chen Leiyi");
        save.performClick();
        assertTrue(edit.isFinishing());
        // The editor finishes with result code 101, and the same number is passed as the request
        // code when the result is handed to the fragment.
        assertEquals(101, shadowOf(edit).getResultCode());
        // The result is delivered to the fragment directly. The fragment then sends the update and
        // toasts on success.
        profile.onActivityResult(101, 101, shadowOf(edit).getResultIntent());
        // The expected toast is the field's label string followed by the update-successful string.
        // The location and birthday tests build theirs the same way.
        final String success = profile.getString(R.string.me_profile_user_name_text) + profile.getString(R.string.update_successful_text);
        idleUntil(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(success, ShadowToast.getTextOfLatestToast());
        assertEquals("Chen Leiyi", UserConfig.getInstance(app).getUserName());

        // An empty anonymous Reply collects the callback, and await blocks until its data is
        // there.
        Reply reply = new Reply() { };
        UserApiClient.getInstance().getDetails(app, "u2", reply);
        // Reading the details back from the server shows the update reached it, not only the local
        // config.
        assertEquals("Chen Leiyi", ((HttpUserModel) await(reply).data()).getUserName());
    }

    @Test
    public void oneTapOnThePhoneSwitchSendsOneUpdate() throws Exception {
        login("13800000002");
        LoginNextActivity host = Robolectric.buildActivity(LoginNextActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The test expects the switch to be checked for this user before the tap.
        CheckBox phonePublic = (CheckBox) host.findViewById(R.id.cb_on_off);
        assertTrue(phonePublic.isChecked());
        // Toasts from setup are cleared, so the count afterwards covers only this tap.
        ShadowToast.reset();
        phonePublic.performClick();
        waitFor("the update", () -> ShadowToast.shownToastCount() > 0);
        // After the first toast, the loop keeps running posted work for 20 rounds of 50 ms of
        // looper time. This gives any further update from the same tap time to toast as well.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Exactly one toast shows that the single click sent one update.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(phonePublic.isChecked());
        // The server now records the phone as private, which matches the unchecked box.
        assertEquals(UserPhoneType.Private.getType(), serversChenLei().getIsPhonePrivacy());
    }

    /** The profile as the me page's header opens it in a freshly started app. */
    private static MeProfileContentFramgent profileFromTheMePage(TabBarActivity tabs) {
        // Showing the me tab creates the page with lv_me, and idling commits that transaction
        // before the list is looked up.
        tabs.findViewById(R.id.tv_tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) tabs.findViewById(R.id.lv_me)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return (MeProfileContentFramgent) tabs.getSupportFragmentManager().findFragmentById(R.id.fl_me_profile_content);
    }

    /** Taps the row with the given code and returns it. */
    private static MeProfileModel tapRow(MeProfileContentFramgent profile, int code) {
        // Finds the row by the result code of its model rather than by position, so it holds
        // whatever the row order. The returned model is the one the adapter shows, so its content
        // can be checked after the result is handled. If no row has the code, it throws
        // AssertionError.
        ListView rows = profile.getListView();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            MeProfileModel row = (MeProfileModel) rows.getAdapter().getItem(i);
            if (row.getResultCode() == code) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
                return row;
            }
        }
        throw new AssertionError("no row " + code);
    }

    /**
     * Fetches u2 afresh from the server on every call, so each assertion sees the server's state
     * after the update.
     */
    private HttpUserModel serversChenLei() {
        Reply reply = new Reply() { };
        UserApiClient.getInstance().getDetails(app, "u2", reply);
        return (HttpUserModel) await(reply).data();
    }

    @Test
    public void theExperienceListEditorSavesTheListAndTheRowCountsIt() {
        login("13800000002");
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        MeProfileContentFramgent profile = profileFromTheMePage(tabs);
        // The row with result code 109 opens MeListActivity with the key "userTasks".
        MeProfileModel tasks = tapRow(profile, 109);
        Intent open = started(MeListActivity.class);
        assertEquals("userTasks", open.getStringExtra("key"));
        MeListActivity editor = Robolectric.buildActivity(MeListActivity.class, open).setup().get();
        ListView items = (ListView) editor.findViewById(R.id.lv_list);
        // The seeded list already holds one entry at position 0.
        assertEquals("Campus app", items.getAdapter().getItem(0));

        ((EditText) editor.findViewById(R.id.et_content)).setText("Robot club");
        // The add button appends the text typed in et_content. The title's right action then saves
        // the list and finishes.
        editor.findViewById(R.id.bt_me_list_add).performClick();
        clickTitleRight(editor);
        // Saving waits on the server, so the editor finishes later.
        waitFor("the list to be saved", editor::isFinishing);
        assertEquals(109, shadowOf(editor).getResultCode());
        // receiveResult routes the editor's result to the tab activity, from where it reaches the
        // profile fragment.
        shadowOf(tabs).receiveResult(open, 109, shadowOf(editor).getResultIntent());

        // The row shows a count rather than the items: one seeded entry plus one added gives "2"
        // followed by the count suffix.
        assertEquals("2" + app.getString(R.string.live_count_text), tasks.getContent());
        assertEquals(Arrays.asList("Campus app", "Robot club"), UserConfig.getInstance(app).getUserTasks());
        // Each title is followed by a comma, so two tasks give "Campus app,Robot club,".
        StringBuilder titles = new StringBuilder();
        for (HttpUserTaskModel task : serversChenLei().getUserTasks()) {
            titles.append(task.getTitle()).append(',');
        }
        assertEquals("Campus app,Robot club,", titles.toString());
    }

    @Test
    public void theLocationPickerSetsProvinceAndCityLocallyAndOnTheServer() {
        login("13800000002");
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        MeProfileContentFramgent profile = profileFromTheMePage(tabs);
        // The row with result code 107 opens SelectProvinceActivity.
        final MeProfileModel location = tapRow(profile, 107);
        Intent pick = started(SelectProvinceActivity.class);
        SelectProvinceActivity picker = Robolectric.buildActivity(SelectProvinceActivity.class, pick).setup().get();
        // The click at position 4 picks a province and lists its cities. The click at position 0
        // then picks the city and finishes with 107. For the seeded data that is Zhejiang then
        // Hangzhou.
        picker.getListView().performItemClick(null, 4, 0);
        picker.getListView().performItemClick(null, 0, 0);
        assertEquals(107, shadowOf(picker).getResultCode());
        shadowOf(tabs).receiveResult(pick, 107, shadowOf(picker).getResultIntent());

        final String success = app.getString(R.string.me_profile_location_text) + app.getString(R.string.update_successful_text);
        waitFor("the update", () -> success.equals(ShadowToast.getTextOfLatestToast()));
        // The row and the server hold province and city joined by a space, while UserConfig keeps
        // the two parts separately.
        assertEquals("Zhejiang Hangzhou", location.getContent());
        assertEquals("Zhejiang", UserConfig.getInstance(app).getLocationProvince());
        assertEquals("Hangzhou", UserConfig.getInstance(app).getLocationCounty());
        assertEquals("Zhejiang Hangzhou", serversChenLei().getUserLocation());
    }

    @Test
    public void theBirthdayPickedOnTheWheelReachesTheServerAsTheBirthYear() {
        login("13800000002");
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        // The row with result code 105 opens a dialog rather than an activity. Its ll_content
        // holds three WheelViews for year, month and day.
        MeProfileModel birthday = tapRow(profileFromTheMePage(tabs), 105);
        Dialog wheel = ShadowDialog.getLatestDialog();
        // Year items start at 1900, so index 2001 - 1900 = 101 is 2001. The month and day indexes
        // count from zero, so 5 is June and 14 is the 15th, which gives 2001-06-15.
        ViewGroup wheels = (ViewGroup) wheel.findViewById(R.id.ll_content);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(2001 - 1900);
        ((WheelView) wheels.getChildAt(1)).setCurrentItem(5);
        ((WheelView) wheels.getChildAt(2)).setCurrentItem(14);
        wheel.findViewById(R.id.bt_confirm).performClick();

        final String success = app.getString(R.string.me_profile_age_text) + app.getString(R.string.update_successful_text);
        waitFor("the update", () -> success.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2001-06-15", birthday.getContent());
        assertEquals("2001-06-15", UserConfig.getInstance(app).getUserBirthday());
        // The server's birth-year field holds the whole date string.
        assertEquals("2001-06-15", serversChenLei().getUserBirthYear());
    }

    @Test
    public void theMePagesCroppedBackgroundIsSavedAndTheHeaderShowsTheStoredUrl() {
        login("13800000002");
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        // The me tab must be showing so that MeFragment exists under its tag when onPhotoResult is
        // called. That call takes a 16x9 bitmap in place of a picked and cropped photo.
        tabs.findViewById(R.id.tv_tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((MeFragment) tabs.getSupportFragmentManager().findFragmentByTag("MeFragment"))
                .onPhotoResult(Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888), null);
        // The upload finishes off the main thread, and only then does the header model at position
        // 0 get a non-empty bgUrl.
        final ListView me = (ListView) tabs.findViewById(R.id.lv_me);
        waitFor("the background", () -> !TextUtils.isEmpty(((MeModel) me.getAdapter().getItem(0)).getBgUrl()));
        String shown = ((MeModel) me.getAdapter().getItem(0)).getBgUrl();
        // The header shows exactly the URL stored under KEY_USER_BG_IMG_URL, and the server holds
        // the same one.
        assertEquals(UserConfig.getInstance(app).get(UserConfig.KEY_USER_BG_IMG_URL), shown);
        assertEquals(shown, serversChenLei().getUserBgImgUrl());
    }

    @Test
    public void whoVisitedListsTheServersVisitorsByDay() throws Exception {
        login("13800000002");
        final MeWhoActivity who = Robolectric.buildActivity(MeWhoActivity.class).setup().get();
        final ListView list = (ListView) who.findViewById(R.id.lv_who);
        // MeWhoActivity loads its visitors on setup, so the test waits until the adapter has rows.
        idleUntil(() -> list.getAdapter().getCount() > 0);
        // Each row adds its text and a comma. The expected string is today's header then u3,
        // yesterday's then u1, and the history header then u4.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MeWhoAdapter.MeWhoModel model = (MeWhoAdapter.MeWhoModel) list.getAdapter().getItem(i);
            // Title rows add their group title and visitor rows add their user ID, so headers and
            // visitors interleave in list order.
            rows.append(model.getViewType() == MeWhoAdapter.ViewType.Title ? model.getGroupTitle() : model.getUserID()).append(',');
        }
        assertEquals(who.getString(R.string.me_who_today_text) + ",u3," + who.getString(R.string.me_who_yesterday_text) + ",u1,"
                + who.getString(R.string.me_who_history_text) + ",u4,", rows.toString());
    }
}
