package com.dalvebex.libs.location;

import android.content.Context;

import com.dalvebex.libs.location.base.ILocationClient;

/**
 * Gives the location client of the app.
 */
public class LocationFactory {

	private static LocationFactory locationFactory;

	private LocationFactory() {
	}

	public static LocationFactory getInstance() {
		if (locationFactory == null) {
			locationFactory = new LocationFactory();
		}
		return locationFactory;
	}

	/**
	 * A new client over the system LocationManager.
	 */
	public ILocationClient getLocationClient(Context context) {
		return new SystemLocationClient(context);
	}
}
