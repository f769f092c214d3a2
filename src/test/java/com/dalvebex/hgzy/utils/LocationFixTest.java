/*
 * Robolectric test that a GPS fix simulated through the LocationManager shadow updates the
 * location held by the SLApplication instance. It runs the app's own application class, so that
 * class's listener wiring is what carries the fix.
 */
package com.dalvebex.hgzy.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.dalvebex.hgzy.SLApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A fix from the system LocationManager reaches the application's location, as SLApplication.onCreate wires it. */
@RunWith(RobolectricTestRunner.class)
public class LocationFixTest {

    @Test
    public void aGpsFixReachesTheApplicationsLocation() {
        SLApplication app = (SLApplication) RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        // The fix is delivered through the shadow, the same path a real provider update takes.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Runs the listener callbacks the simulated fix posted, before the values are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Compares with a 1e-9 tolerance, since the coordinates are doubles.
        assertEquals(30.27, app.getLocation().getLatitude(), 1e-9);
        assertEquals(120.15, app.getLocation().getLongitude(), 1e-9);
    }
}
