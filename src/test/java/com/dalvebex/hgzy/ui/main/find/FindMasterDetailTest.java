/*
 * Opens FindMasterDetailActivity for another user against the server provided by ServerTestBase,
 * logging in first as the seeded student u4. The activity loads the profile asynchronously and
 * hosts a shows fragment and a profile tab, so each check polls with waitFor until the view has
 * data. The tests cover a full profile with add-friend, a new user with missing fields, and the
 * avatar opening ShowBigImageActivity. The avatar test needs u1 to upload an avatar first under
 * u1's own login.
 */
package com.dalvebex.hgzy.ui.main.find;

import static com.dalvebex.hgzy.ui.main.jobshow.Screens.started;
import static com.dalvebex.hgzy.ui.main.jobshow.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.PreferenceConfig;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.network.ServerTestBase;
import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.http.user.UserApiClient;
import com.dalvebex.hgzy.ui.base.ShowBigImageActivity;
import com.dalvebex.hgzy.ui.main.find.master.FindMasterDetailActivity;
import com.dalvebex.hgzy.ui.main.jobshow.JobShowUserFragment;
import com.dalvebex.hgzy.ui.main.jobshow.model.DynamicModel;
import com.dalvebex.hgzy.utils.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Another user's page (server stand-in seed: student u4 looks at teacher u1, who posted act2). */
@RunWith(RobolectricTestRunner.class)
public class FindMasterDetailTest extends ServerTestBase {

    @Test
    public void aUsersDetailShowsTheServersProfileAndHisShowsAndAddFriendSendsTheRequest() {
        login("13800000004");
        // The user to show is passed under KEY_USER_ID, the only extra set on this intent.
        Intent intent = new Intent(app, FindMasterDetailActivity.class).putExtra(FindMasterDetailActivity.KEY_USER_ID, "u1");
        final FindMasterDetailActivity detail = Robolectric.buildActivity(FindMasterDetailActivity.class, intent).setup().get();
        final TextView name = (TextView) detail.findViewById(R.id.tv_name);
        // The name view stays empty until the profile answer arrives, so non-empty text marks the
        // load as done.
        waitFor("the profile", () -> name.getText().length() > 0);
        assertEquals("Wang Fang", name.getText().toString());

        // The shows tab lists the user's shows (activity/getByUser).
        shadowOf(Looper.getMainLooper()).idle();
        final JobShowUserFragment shows = (JobShowUserFragment) detail.getSupportFragmentManager()
                .findFragmentById(R.id.fl_find_people_show_content);
        // The shows fragment sits in fl_find_people_show_content and loads the user's shows with
        // its own request, so it is polled separately.
        waitFor("the shows", () -> shows.getAdapter().getCount() > 0);
        assertEquals("act2", ((DynamicModel) shows.getAdapter().getItem(0)).getActID());

        // The profile tab's first row is the phone the server gave.
        detail.findViewById(R.id.profile_tab).performClick();
        // After switching to the profile tab, the looper drain lets its list be built.
        shadowOf(Looper.getMainLooper()).idle();
        ListView profile = (ListView) detail.findViewById(R.id.lv_list);
        // getView builds row 0 straight from the adapter, whether or not the list has laid that
        // row out.
        TextView phone = (TextView) profile.getAdapter().getView(0, null, profile).findViewById(R.id.tv_content);
        assertEquals("13800000001", phone.getText().toString());

        detail.findViewById(R.id.add_friend_ll).performClick();
        // Waits until the latest toast is exactly the text the screen shows once the friend
        // request is sent.
        waitFor("the request", () -> "好友邀请发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server holds the request: asking again is refused.
        Reply again = new Reply() { };
        UserApiClient.getInstance().applyFriend(app, "u1", again);
        // A second request for the same pair fails, and its failure binding carries the server's
        // refusal code.
        assertFalse(await(again).success);
        assertEquals("020621", ((DefaultFailModelBinding) again.binding).getmResult().getCode());
        // The refusal does not end the session.
        assertTrue(PreferenceConfig.getInstance(app).isLogin());
    }

    @Test
    public void aNewUserWithoutGenderOrTasksStillShowsHisProfile() {
        login("13800000004");
        Intent intent = new Intent(app, FindMasterDetailActivity.class).putExtra(FindMasterDetailActivity.KEY_USER_ID, "u5");
        FindMasterDetailActivity detail = Robolectric.buildActivity(FindMasterDetailActivity.class, intent).setup().get();
        final View pager = detail.findViewById(R.id.viewPager);
        // For a user without gender or tasks, the pager getting an adapter shows that the profile
        // load did not stop on the missing fields.
        waitFor("the profile", () -> ((ViewPager) pager).getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        ListView profile = (ListView) detail.findViewById(R.id.lv_list);
        // Three rows are listed even when tasks are empty.
        assertEquals(3, profile.getAdapter().getCount()); // phone, line, (empty) tasks
    }

    @Test
    public void tappingTheAvatarShowsItBigAndTappingTheImageClosesIt() {
        // Wang Fang (u1) puts up an avatar first.
        login("13800000001");
        Reply uploaded = new Reply() { };
        // Uploads an 8x8 bitmap as Base64 through update and waits on the reply; the new URL is
        // then read from UserConfig of the logged-in user.
        UserApiClient.getInstance().update(app, Base64.bitmapToBase64(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)), uploaded);
        assertTrue(await(uploaded).success);
        String avatar = UserConfig.getInstance(app).getUserImgUrl();
        // The URL itself is the failure message, so a URL without /files/ shows in the report.
        assertTrue(avatar, avatar.contains("/files/"));

        // Logging in as u4 again makes the avatar one that belongs to someone else.
        login("13800000004");
        Intent intent = new Intent(app, FindMasterDetailActivity.class).putExtra(FindMasterDetailActivity.KEY_USER_ID, "u1");
        final FindMasterDetailActivity detail = Robolectric.buildActivity(FindMasterDetailActivity.class, intent).setup().get();
        final TextView name = (TextView) detail.findViewById(R.id.tv_name);
        waitFor("the profile", () -> name.getText().length() > 0);
        detail.findViewById(R.id.iv_header).performClick();
        // started, from Screens, returns the intent that opened ShowBigImageActivity, which must
        // carry the URL the upload produced.
        Intent big = started(ShowBigImageActivity.class);
        assertEquals(avatar, big.getStringExtra(ShowBigImageActivity.KEY_IMAGE_URL));
        ShowBigImageActivity image = Robolectric.buildActivity(ShowBigImageActivity.class, big).setup().get();
        image.findViewById(R.id.iv_image).performClick();
        // Tapping the big image finishes that screen.
        assertTrue(image.isFinishing());
    }
}
