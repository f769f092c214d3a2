/*
 * Walks two new-user paths after login through the screens the app itself opens, with
 * ServerTestBase supplying login, the app context, Reply and await. Robolectric does not run
 * started activities, so each step takes the intent the current screen started, builds the next
 * activity from it, and after that activity finishes hands its result back by calling
 * onActivityResult directly. The first test then reads the profile back from the server to check
 * what was stored. The second follows the tag and contact steps hosted in LoginNextActivity up to
 * the tabs.
 */
package com.dalvebex.hgzy.ui.login.next;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.clickTitleRight;
import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;
import com.dalvebex.hgzy.network.http.user.UserApiClient;
import com.dalvebex.hgzy.ui.login.LoginActivity;
import com.dalvebex.hgzy.ui.main.TabBarActivity;
import com.dalvebex.hgzy.ui.main.me.label.MeLabelActivity;
import com.dalvebex.hgzy.ui.main.me.profile.MeProfileContentFramgent;
import com.dalvebex.hgzy.ui.main.edit.CollegeSelectProvinceActivity;
import com.dalvebex.hgzy.ui.main.edit.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The new user u5 fills in the profile through the screen's own pickers; u4, who has no tag, goes through LoginNextActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginNextProfileTest extends com.dalvebex.hgzy.network.ServerTestBase {

    /** Runs the main looper until the activity has started another one. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // Up to 500 rounds of a ten-millisecond sleep and a looper drain; it returns null if
        // nothing was started, and the caller then fails on its next use.
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Feeds the result an activity finished with back to the one that started it. */
    private static void returnResult(Activity from, LoginNextProfileActivity to, int requestCode) {
        // Reads what the finished activity set through setResult from its shadow; the request code
        // must be the one the target used when it started that activity.
        to.onActivityResult(requestCode, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void aNewUserCompletesTheProfileAndTheServerStoresIt() throws Exception {
        // Logs in the new user through the base class before the profile screen is built, so that
        // screen works for this account.
        login("13800000005");
        LoginNextProfileActivity profile = Robolectric.buildActivity(LoginNextProfileActivity.class).setup().get();

        // An empty name is refused before anything is sent.
        ShadowToast.reset();
        // Tapped before any name is typed, commit only shows the name tip toast.
        profile.findViewById(R.id.bt_login_next_commit).performClick();
        assertEquals(profile.getString(R.string.me_profile_username_tip_text), ShadowToast.getTextOfLatestToast());

        ((EditText) profile.findViewById(R.id.et_next_name_content)).setText("Zhao Min");
        profile.findViewById(R.id.ll_login_next_gender).performClick();
        ListView picker = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_picker);
        // Position 1 in the gender picker matches index 1 of array_sex, which the next line reads
        // to know the value the server should store.
        picker.performItemClick(null, 1, 1);
        String woman = profile.getResources().getStringArray(R.array.array_sex)[1];
        // Opening the picker again and closing it without a choice keeps that gender.
        profile.findViewById(R.id.ll_login_next_gender).performClick();
        // Dismissing the reopened picker without a pick must keep the gender, since the server
        // check at the end expects the index 1 value.
        ShadowDialog.getLatestDialog().dismiss();

        // School: province list (local district table), first province, its first college.
        profile.findViewById(R.id.rl_login_next_school).performClick();
        // The school row starts the province screen, and its intent is taken here and used to
        // build that screen.
        Intent schoolIntent = shadowOf(profile).getNextStartedActivity();
        CollegeSelectProvinceActivity provinces = Robolectric.buildActivity(CollegeSelectProvinceActivity.class, schoolIntent).setup().get();
        // As in the list screen test, waits until more than three rows have loaded from the local
        // table.
        for (int i = 0; i < 500 && provinces.getAdapter().getCount() <= 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Calling onItemClick on the activity with position 3 picks the first province after the
        // fixed rows and fills lv_college_content with its colleges.
        provinces.onItemClick(null, null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        ListView colleges = (ListView) provinces.findViewById(R.id.lv_college_content);
        // The college name is read from the adapter before the click, so the final server check
        // compares against whatever the local table holds and not a fixed name.
        String college = String.valueOf(((com.dalvebex.hgzy.db.college.CollegeModel) colleges.getAdapter().getItem(0)).getCollege());
        colleges.performItemClick(null, 0, 0);
        // Picking a college finishes the province screen with its result set, which returnResult
        // then forwards.
        assertTrue(provinces.isFinishing());
        returnResult(provinces, profile, LoginNextProfileActivity.REQUEST_CODE_NEXT_SCHOOL);

        // Department through EditActivity, major typed.
        profile.findViewById(R.id.rl_login_next_department).performClick();
        // The department editor is built from the intent the profile screen has just started.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.et_content)).setText("Computing");
        ((android.view.View) edit.findViewById(R.id.tv_text).getParent()).performClick();
        // The parent of tv_text acts as the save control; after that tap the editor's result holds
        // the typed department, which is forwarded here.
        returnResult(edit, profile, LoginNextProfileActivity.REQUEST_CODE_NEXT_DEPARTMENT);
        ((EditText) profile.findViewById(R.id.et_next_major_content)).setText("Software");

        // An avatar cropped before submitting stores only the avatar: the student role stays chosen.
        profile.onPhotoResult(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), null);
        // Calling onPhotoResult directly skips the picker. The upload is asynchronous, so waitFor
        // polls until UserConfig holds an image URL.
        waitFor("the avatar", () -> !UserConfig.getInstance(app).getUserImgUrl().isEmpty());
        // Uploading the avatar alone must leave the stored user type at the student type chosen on
        // this screen.
        assertEquals(LoginNextProfileActivity.USER_STUDENT_TYPE, UserConfig.getInstance(app).getUserType());

        profile.findViewById(R.id.bt_login_next_commit).performClick();
        // The commit sends the profile and then starts the tabs; nextStarted pumps the looper
        // until the tabs have been started.
        Intent tabs = nextStarted(profile);
        assertEquals(TabBarActivity.class.getName(), tabs.getComponent().getClassName());
        // The tabs are started with the welcome flag set after a completed first profile.
        assertTrue(tabs.getBooleanExtra("isShowWelcome", false));

        // An empty anonymous Reply is enough to collect the callback; await waits on it, and
        // data() is the parsed user.
        Reply reply = new Reply() { };
        UserApiClient.getInstance().getDetails(app, "u5", reply);
        HttpUserModel stored = (HttpUserModel) await(reply).data();
        assertEquals("Zhao Min", stored.getUserName());
        assertEquals(woman, stored.getUserGender());
        assertEquals(college, stored.getUserSchool());
        assertEquals("Computing", stored.getUserDepartment());
        // The stored user type is not "0" after the commit either.
        assertFalse("0".equals(UserConfig.getInstance(app).getUserType()));
    }

    @Test
    public void aUserWithoutTagsAddsOneThenMeetsNearbyPeopleBeforeTheTabs() throws Exception {
        // This user is logged in through the real login screen, so that screen's own routing is
        // what sends him on.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000004");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        Intent next = nextStarted(login);
        // A user without tags is sent to LoginNextActivity instead of the tabs.
        assertEquals(LoginNextActivity.class.getName(), next.getComponent().getClassName());
        LoginNextActivity host = Robolectric.buildActivity(LoginNextActivity.class, next).setup().get();

        // "Next" is refused without a tag; the tag row opens the label picker.
        clickTitleRight(host);
        // While the user has no tag, the title's right action is refused with the tag tip.
        assertEquals(host.getString(R.string.me_profile_usertag_tip_text), ShadowToast.getTextOfLatestToast());
        // The profile rows live in a MeProfileContentFramgent among the host's fragments; if
        // several match, the loop keeps the last one.
        MeProfileContentFramgent profile = null;
        for (android.support.v4.app.Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeProfileContentFramgent) {
                profile = (MeProfileContentFramgent) fragment;
            }
        }
        ListView rows = profile.getListView();
        int tagRow = 0;
        // Finds the tag row by its result code 102 instead of a fixed position; the loop has no
        // bound and relies on such a row existing.
        while (profile.getAdapter().getItem(tagRow).getResultCode() != 102) {
            tagRow++;
        }
        // The row click makes the host start the label screen for a result, whose intent is picked
        // up on the next line.
        rows.performItemClick(rows.getAdapter().getView(tagRow, null, rows), tagRow, tagRow);
        MeLabelActivity labels = Robolectric.buildActivity(MeLabelActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        ((GridView) labels.findViewById(R.id.gv_me_label)).performItemClick(null, 0, 0);
        clickTitleRight(labels);
        // Saving the label involves the server, so waitFor polls until the label screen finishes.
        waitFor("the tag to be saved", labels::isFinishing);
        // The result goes to the fragment with the same code 102 as the row, so the fragment, not
        // the host, records the tag.
        profile.onActivityResult(102, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());

        // Then the contact step shows the nearby people and leads to the tabs.
        clickTitleRight(host);
        // The second right click moves on to the contact step, found by the tag "ContactFragment".
        final ContactFragment contacts = (ContactFragment) host.getSupportFragmentManager().findFragmentByTag("ContactFragment");
        final GridView nearby = (GridView) contacts.getView().findViewById(R.id.gv_grid);
        // Nearby people load from the server, so the grid is polled until it has entries; bt_next
        // then leads to the tabs and closes the host.
        waitFor("the nearby people", () -> nearby.getAdapter().getCount() > 0);
        contacts.getView().findViewById(R.id.bt_next).performClick();
        assertEquals(TabBarActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }
}
