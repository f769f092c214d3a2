/*
 * Robolectric tests of the team sign-in flow, run against ServerTestBase's server. They also
 * provide static helpers that the other practice test imports. waitFor polls a condition while
 * draining the main looper. clickTitleRight presses the title bar's right button. started drains
 * the recorded activity starts and returns the last one for a given screen. Both tests log in
 * first as a member and then as the leader, because a sign made by one account must show up in the
 * other's records. One test signs through the practice home's button, with a shadowed geocoder
 * supplying the address. The other signs through the API client directly and then drives the
 * filter and member picker screens, passing their results back by hand.
 */
package com.dalvebex.hgzy.ui.main.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.SLApplication;
import com.dalvebex.hgzy.network.ServerTestBase;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.ui.main.TabBarActivity;
import com.dalvebex.hgzy.ui.main.me.team.log.TeamLogFiltrateMemberActivity;
import com.dalvebex.hgzy.utils.TimesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** Sign-in from the practice home and the leader's sign records, against the server stand-in (seed team t1: leader u1, admin u2, member u3). */
@RunWith(RobolectricTestRunner.class)
public class PracticeSignTest extends ServerTestBase {

    /** The platform's place look-up, answering one address. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Reporting the geocoder as present lets code that checks isPresent go on to call
         * getFromLocation.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Ignores the coordinates and maxResults and always returns the same single address, so
         * the expected address text is fixed whatever fix was simulated.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAdminArea("Zhejiang");
            address.setAddressLine(0, "Riverside University, Gate 2");
            return Collections.singletonList(address);
        }
    }

    /**
     * Checks the condition before each idle, so it returns at once if the condition already holds.
     * Each round runs posted main-thread work, such as network callbacks, then sleeps 10 ms so
     * background threads can progress. The test fails once 10 seconds have passed without the
     * condition holding.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("waited in vain for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Turns the interrupt into an unchecked exception so that callers need no throws
                // clause.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Idling before the click lets pending setup finish, and idling after it runs whatever the
     * click posted, such as the start of a screen or the setting of a result.
     */
    public static void clickTitleRight(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) activity.findViewById(R.id.rl_right)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last activity started for the given screen (other tabs may start their own). */
    public static Intent started(Class<?> screen) {
        Intent found = null;
        for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
             next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        if (found == null) {
            fail(screen.getSimpleName() + " was not started");
        }
        return found;
    }

    /** The practice tab of a freshly started app. */
    private View practiceHome() {
        // Each call builds a new TabBarActivity, which is why it can be called again after a
        // second login.
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        tabs.findViewById(R.id.tv_tab_practice).performClick();
        // Runs the fragment switch the tab click posted, so the fragment exists when looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        return tabs.getSupportFragmentManager().findFragmentByTag("PracticementFragment").getView();
    }

    /**
     * Asks the adapter for a new row with no view to reuse, so the text is exactly what the
     * adapter binds for that position. It does not depend on which rows are laid out on screen.
     */
    private static String rowText(PracticeSignListActivity signs, int position, int id) {
        ListView list = signs.getRefreshListView().getRefreshableView();
        return ((TextView) signs.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    @Config(shadows = FixedGeocoder.class)
    public void aMemberSignsInWhereTheyAreAndTheLeaderSeesItWithThatAddress() {
        // The fix is fed through the system LocationManager shadow. The application's location
        // then gets its address from FixedGeocoder.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Waits for the address before signing, because the sign takes its location text from here
        // and the leader's row is later expected to show it.
        waitFor("the address", () -> SLApplication.getApplication().getLocation().getAddress() != null);

        login("13800000003");
        final TextView checkIn = (TextView) practiceHome().findViewById(R.id.tv_practice_check_in);
        // The member's button shows the sign text only once the team state has loaded. Clicking
        // earlier could act on a different state.
        waitFor("the sign button", () -> app.getString(R.string.team_sign_text).equals(checkIn.getText().toString()));
        checkIn.performClick();
        waitFor("signed", () -> app.getString(R.string.team_signed_text).equals(checkIn.getText().toString()));

        // The leader's check-in opens the team's sign records, newest first.
        login("13800000001");
        final TextView leaderCheckIn = (TextView) practiceHome().findViewById(R.id.tv_practice_check_in);
        // The same button shows the record-viewing text for the team leader, and clicking it opens
        // the records rather than signing.
        waitFor("the leader's button", () -> app.getString(R.string.team_look_sign_text).equals(leaderCheckIn.getText().toString()));
        leaderCheckIn.performClick();
        Intent records = started(PracticeSignListActivity.class);
        assertEquals("t1", records.getStringExtra("teamID"));
        final PracticeSignListActivity signs = Robolectric.buildActivity(PracticeSignListActivity.class, records).setup().get();
        // Four records in all, counting the sign just made. Row 0 is that sign, since records are
        // listed newest first.
        waitFor("the records", () -> signs.getAdapter().getCount() == 4);
        assertEquals("Zhao Min", rowText(signs, 0, R.id.sign_username_tv));
        assertEquals("Riverside University, Gate 2", rowText(signs, 0, R.id.sign_location_tv));
        // That one page is the last, so the list does not move on to another.
        assertEquals(1, signs.getPage());
    }

    @Test
    public void theFilterNarrowsTheRecordsToTheChosenMemberAndDates() {
        login("13800000003");
        // An empty anonymous subclass of ServerTestBase's Reply, used only so that await can block
        // until the sign request answers.
        Reply signed = new Reply() {
        };
        // Signs directly through the API client with the location text "Library", skipping the
        // practice home. That text is what identifies this record after filtering.
        TeamApiClient.getInstance().sign(app, "t1", TimesUtils.getDateTimeStr(new Date()), "120.15", "30.27", "Library", signed);
        await(signed);

        login("13800000001");
        // Builds the same intent extra the leader's button produces, so the records screen opens
        // for team t1 without going through the practice home.
        Intent records = new Intent(app, PracticeSignListActivity.class).putExtra("teamID", "t1");
        final PracticeSignListActivity signs = Robolectric.buildActivity(PracticeSignListActivity.class, records).setup().get();
        waitFor("all records", () -> signs.getAdapter().getCount() == 4);

        clickTitleRight(signs);
        Intent filter = started(PracticeSignFiltrateActivity.class);
        PracticeSignFiltrateActivity filtrate = Robolectric.buildActivity(PracticeSignFiltrateActivity.class, filter).setup().get();
        // The grid's only cell is the one that picks members.
        GridView members = (GridView) filtrate.findViewById(R.id.sign_filtrate_gv);
        // Position 0 of the grid opens the member picker.
        members.performItemClick(null, 0, 0);
        Intent pick = started(TeamLogFiltrateMemberActivity.class);
        TeamLogFiltrateMemberActivity picker = Robolectric.buildActivity(TeamLogFiltrateMemberActivity.class, pick).setup().get();
        final ListView memberList = (ListView) picker.findViewById(R.id.lv_list);
        // Five rows are expected before any row is clicked.
        waitFor("the members", () -> memberList.getAdapter().getCount() == 5);
        for (int i = 0; i < memberList.getAdapter().getCount(); i++) {
            View row = memberList.getAdapter().getView(i, null, memberList);
            TextView name = (TextView) row.findViewById(R.id.tv_name);
            // Rows without a tv_name view are skipped. Every row whose name matches the expected
            // member gets clicked.
            if (name != null && "Zhao Min".equals(name.getText().toString())) {
                row.performClick();
            }
        }
        clickTitleRight(picker);
        // The picker's confirm button finishes it with result code 1008.
        assertEquals(1008, shadowOf(picker).getResultCode());
        // Robolectric does not pass results between activities built on their own, so the picker's
        // result is handed to the filter screen by hand.
        shadowOf(filtrate).receiveResult(pick, 1008, shadowOf(picker).getResultIntent());
        // The grid grows from one cell to two once a member has been chosen.
        assertEquals(2, members.getAdapter().getCount());

        String today = TimesUtils.getDateStr(new Date());
        for (int id : new int[]{R.id.sign_filtrate_startDate_tv, R.id.sign_filtrate_endDate_tv}) {
            TextView date = (TextView) filtrate.findViewById(id);
            // Sets today's date as the text before opening the date dialog. Confirming the dialog
            // without changes must leave that text in place.
            date.setText(today);
            date.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
            assertEquals(today, date.getText().toString());
        }
        clickTitleRight(filtrate);
        // The filter screen returns result code 1015 with its choices, which are again delivered
        // to the records list by hand.
        assertEquals(1015, shadowOf(filtrate).getResultCode());
        shadowOf(signs).receiveResult(filter, 1015, shadowOf(filtrate).getResultIntent());

        // Zhao Min's sign-in of 2024 and Chen Lei's records drop out.
        waitFor("the filtered records", () -> signs.getAdapter().getCount() == 1);
        assertEquals("Zhao Min", rowText(signs, 0, R.id.sign_username_tv));
        assertEquals("Library", rowText(signs, 0, R.id.sign_location_tv));
    }
}
