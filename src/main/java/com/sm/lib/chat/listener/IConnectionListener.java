/*
 * Notified on connection, or on disconnection with the cause reduced to one of three kinds.
 */
package com.sm.lib.chat.listener;

public interface IConnectionListener {

	public enum SMError {
		USER_REMOVED, CONNECTION_CONFLICT, OTHER
	}

	public void onDisconnected(SMError error);

	public void onConnected();
}
