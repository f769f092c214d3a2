package com.dalvebex.libs.location.base;

/**
 * Receives each location the client reports, on the main thread.
 */
public interface OnLocationListener {

	void onReceiveLocation(LocationModel locationModel);
}
