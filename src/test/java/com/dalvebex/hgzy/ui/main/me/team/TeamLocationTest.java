/*
 * Tests the location row of the team create screen in two cases. With a simulated GPS fix and
 * FixedGeocoder, the row offers the geocoded address, and the new team's page opens a map at those
 * coordinates. Without a fix, the row opens the province-and-city picker, and the page shows the
 * place as text only. Both tests fill the name and intro with fillNameAndIntro, choose a place,
 * save through the title's right action, and then build the new team's page from the intent
 * started after creation.
 */
package com.dalvebex.hgzy.ui.main.me.team;

import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.clickTitleRight;
import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.started;
import static com.dalvebex.hgzy.ui.main.practice.PracticeSignTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.SLApplication;
import com.dalvebex.hgzy.network.ServerTestBase;
import com.dalvebex.hgzy.ui.main.TabBarActivity;
import com.dalvebex.hgzy.ui.main.edit.MultiLineEditActivity;
import com.dalvebex.hgzy.ui.main.edit.SelectProvinceActivity;
import com.dalvebex.hgzy.ui.main.find.search.SearchTeamsActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.MeTeamCreateActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.TeamCreateActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.TeamLocationActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.TeamLookLocationActivity;
import com.dalvebex.hgzy.ui.main.practice.PracticeSignTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A team's place: picked when the team is created, shown on its page (seed: Liu Yang, 13800000004, has no team). */
@RunWith(RobolectricTestRunner.class)
public class TeamLocationTest extends ServerTestBase {

    /** The create screen with name and intro filled in; the location row is the ninth (rows and lines alternate). */
    private ListView fillNameAndIntro(TeamCreateActivity create) {
        // The list's children alternate between rows and divider lines: child 0 is the name, child
        // 2 is the intro and child 8 is the location.
        ListView rows = (ListView) create.findViewById(R.id.sv_list);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_content)).setText("Campus Map Lab");
        rows.getChildAt(2).performClick();
        // Answers the intro editor with code 102 and the text in the "value" extra.
        shadowOf(create).receiveResult(started(MultiLineEditActivity.class), 102, new Intent().putExtra("value", "Maps of the campus"));
        // The rows are laid out again on the next frame.
        shadowOf(Looper.getMainLooper()).idle();
        return rows;
    }

    /** The team page of the team just created, once its info row is there. */
    private View teamInfo(Intent page) {
        // Builds the team page from the given intent and waits for its adapter to fill. Position 0
        // is the info row, which holds the location.
        final MeTeamCreateActivity team = Robolectric.buildActivity(MeTeamCreateActivity.class, page).setup().get();
        final ListView list = (ListView) team.findViewById(R.id.lv_list);
        waitFor("the team's info", () -> list.getAdapter().getCount() > 0);
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    @Config(shadows = PracticeSignTest.FixedGeocoder.class)
    public void aTeamCreatedWhereTheLeaderStandsShowsThatPlaceOnItsPage() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        // The location manager shadow delivers the fix. The geocoder shadow set by @Config turns
        // it into an address for the application's location.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The address must exist before the create screen opens, or its location row would not
        // offer it.
        waitFor("the address", () -> SLApplication.getApplication().getLocation().getAddress() != null);

        // From the empty practice home to the team search, whose title creates a team.
        login("13800000004");
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        tabs.findViewById(R.id.tv_tab_practice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final View home = tabs.getSupportFragmentManager().findFragmentByTag("PracticementFragment").getView();
        waitFor("the empty practice home", () -> app.getString(R.string.dalvebex_team_user_empty_text)
                .equals(((TextView) home.findViewById(R.id.tv_empty)).getText().toString()));
        home.findViewById(R.id.bt_refresh).performClick();
        SearchTeamsActivity find = Robolectric.buildActivity(SearchTeamsActivity.class, started(SearchTeamsActivity.class)).setup().get();
        // On the search screen, the title's right action starts TeamCreateActivity.
        clickTitleRight(find);
        TeamCreateActivity create = Robolectric.buildActivity(TeamCreateActivity.class, started(TeamCreateActivity.class)).setup().get();
        ListView rows = fillNameAndIntro(create);

        // With a located place the row offers it; confirming brings it back.
        rows.getChildAt(8).performClick();
        Intent where = started(TeamLocationActivity.class);
        TeamLocationActivity location = Robolectric.buildActivity(TeamLocationActivity.class, where).setup().get();
        assertEquals("Riverside University, Gate 2", ((TextView) location.findViewById(R.id.tv_content)).getText().toString());
        clickTitleRight(location);
        // Confirming returns result code 1005, which is then handed back to the create screen.
        assertEquals(1005, shadowOf(location).getResultCode());
        shadowOf(create).receiveResult(where, 1005, shadowOf(location).getResultIntent());
        // Idling lays the rows out again so that child 8 shows the returned address.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Riverside University, Gate 2", ((TextView) rows.getChildAt(8).findViewById(R.id.tv_content)).getText().toString());

        clickTitleRight(create);
        waitFor("the team to be created", create::isFinishing);
        // After saving, the create screen starts the team page, and its info row shows the place.
        TextView place = (TextView) teamInfo(started(MeTeamCreateActivity.class)).findViewById(R.id.tv_team_location);
        assertEquals("Riverside University, Gate 2", place.getText().toString());
        assertEquals(View.VISIBLE, place.getVisibility());

        place.performClick();
        Intent look = started(TeamLookLocationActivity.class);
        // The page passes the fix's coordinates as float extras. They are compared to a tolerance
        // of 0.001 because float rounds 30.27 and 120.15.
        assertEquals(30.27f, look.getFloatExtra("lat", 0), 0.001f);
        assertEquals(120.15f, look.getFloatExtra("lng", 0), 0.001f);
        TeamLookLocationActivity map = Robolectric.buildActivity(TeamLookLocationActivity.class, look).setup().get();
        assertEquals("Riverside University, Gate 2", ((TextView) map.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void withoutAFixTheLeaderPicksProvinceAndCityAndThePageHasNoMapToOpen() {
        login("13800000004");
        // Opens the create screen directly, with the tag extra set to SearchTeamsActivity's simple
        // name. No location is simulated in this test.
        Intent open = new Intent(app, TeamCreateActivity.class).putExtra("tag", SearchTeamsActivity.class.getSimpleName());
        TeamCreateActivity create = Robolectric.buildActivity(TeamCreateActivity.class, open).setup().get();
        ListView rows = fillNameAndIntro(create);

        // Without a located address, the same row opens SelectProvinceActivity instead.
        rows.getChildAt(8).performClick();
        Intent pick = started(SelectProvinceActivity.class);
        SelectProvinceActivity picker = Robolectric.buildActivity(SelectProvinceActivity.class, pick).setup().get();
        ListView areas = picker.getListView();
        // Position 4 picks the province and lists its cities, with Hangzhou first. Position 0 then
        // picks it and finishes with 107.
        areas.performItemClick(null, 4, 0);
        assertEquals("Hangzhou", picker.getAdapter().getItem(0).getDistrict().district_name);
        areas.performItemClick(null, 0, 0);
        assertEquals(107, shadowOf(picker).getResultCode());
        shadowOf(create).receiveResult(pick, 107, shadowOf(picker).getResultIntent());

        clickTitleRight(create);
        waitFor("the team to be created", create::isFinishing);
        TextView place = (TextView) teamInfo(started(MeTeamCreateActivity.class)).findViewById(R.id.tv_team_location);
        assertEquals("Zhejiang Hangzhou", place.getText().toString());
        // No coordinates: the place is only text.
        place.performClick();
        // Tapping a place that has no coordinates starts no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
