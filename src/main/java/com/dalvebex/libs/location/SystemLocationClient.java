package com.dalvebex.libs.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalvebex.libs.location.base.ILocationClient;
import com.dalvebex.libs.location.base.LocationModel;
import com.dalvebex.libs.location.base.OnLocationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Location client over Android's LocationManager. Each fix of an enabled provider (GPS, network)
 * is reported at once with its coordinates; where the system has a Geocoder, the place is then
 * looked up off the main thread and the fix is reported again with province, district and
 * address. Without the location permission no fix arrives.
 */
class SystemLocationClient implements ILocationClient, LocationListener {

	private static final String TAG = SystemLocationClient.class.getSimpleName();

	/** Fixes at most once a minute, or after 100 m. */
	private static final long MIN_TIME = 60 * 1000L;

	private static final float MIN_DISTANCE = 100f;

	private final Context context;

	private final LocationManager locationManager;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private final List<OnLocationListener> listeners = new ArrayList<OnLocationListener>();

	private boolean started;

	/** The fix reported last; a place looked up for an older fix is dropped. */
	private volatile Location lastLocation;

	SystemLocationClient(Context context) {
		this.context = context.getApplicationContext();
		this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	public void registerLocationListener(OnLocationListener onLocationListener) {
		if (onLocationListener != null && !listeners.contains(onLocationListener)) {
			listeners.add(onLocationListener);
		}
	}

	@Override
	public void start() {
		if (started || locationManager == null) {
			return;
		}
		started = true;
		Location best = null;
		for (String provider : locationManager.getProviders(true)) {
			if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
				continue;
			}
			try {
				locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, this, Looper.getMainLooper());
				Location last = locationManager.getLastKnownLocation(provider);
				if (last != null && (best == null || last.getTime() > best.getTime())) {
					best = last;
				}
			} catch (SecurityException e) {
				Log.w(TAG, "no location permission for " + provider);
			} catch (IllegalArgumentException e) {
				Log.w(TAG, "no provider " + provider);
			}
		}
		if (best != null) {
			report(best);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		report(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	private void report(final Location location) {
		if (location == null) {
			return;
		}
		lastLocation = location;
		dispatch(new LocationModel(location.getLongitude(), location.getLatitude()));
		if (!Geocoder.isPresent()) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final LocationModel model = lookUp(location);
				if (model == null) {
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (lastLocation == location) {
							dispatch(model);
						}
					}
				});
			}
		}, TAG).start();
	}

	/**
	 * The fix with its place, or null when the Geocoder knows none.
	 */
	private LocationModel lookUp(Location location) {
		try {
			List<Address> addresses = new Geocoder(context, Locale.getDefault())
					.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (addresses == null || addresses.isEmpty()) {
				return null;
			}
			Address address = addresses.get(0);
			LocationModel model = new LocationModel(location.getLongitude(), location.getLatitude());
			model.setProvince(address.getAdminArea());
			model.setDistrict(address.getSubLocality() != null ? address.getSubLocality() : address.getLocality());
			model.setAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
			return model;
		} catch (Exception e) {
			Log.w(TAG, "place look-up failed: " + e);
			return null;
		}
	}

	private void dispatch(LocationModel model) {
		for (OnLocationListener listener : new ArrayList<OnLocationListener>(listeners)) {
			listener.onReceiveLocation(model);
		}
	}
}
