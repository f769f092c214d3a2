package com.easemob;

/**
 * Stand-in for the Easemob chat SDK's EMConnectionListener (not available here): own code, the
 * members the app's chat layer calls. The in-process stand-in connects on login and never drops.
 */
public interface EMConnectionListener {

	void onConnected();

	void onDisconnected(int error);
}
