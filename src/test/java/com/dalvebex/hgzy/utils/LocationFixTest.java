package com.dalvebex.hgzy.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.dalvebex.libs.location.LocationFactory;
import com.dalvebex.libs.location.base.ILocationClient;
import com.dalvebex.libs.location.base.LocationModel;
import com.dalvebex.libs.location.base.OnLocationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationFixTest {

    @Test
    public void aGpsFixReachesTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        final AtomicReference<LocationModel> received = new AtomicReference<LocationModel>();
        ILocationClient client = LocationFactory.getInstance().getLocationClient(app);
        client.registerLocationListener(new OnLocationListener() {
            @Override
            public void onReceiveLocation(LocationModel locationModel) {
                received.set(locationModel);
            }
        });
        client.start();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(30.27, received.get().getLatitude(), 1e-9);
        assertEquals(120.15, received.get().getLongitude(), 1e-9);
    }
}
