package com.dalvebex.libs.location.base;

/**
 * A source of the device location: register listeners, then start.
 */
public interface ILocationClient {

	void registerLocationListener(OnLocationListener onLocationListener);

	/**
	 * Starts listening for fixes; a known last fix is reported at once.
	 */
	void start();
}
