/*
 * Two invitation kinds with int codes from getValue: Friend is 0 and Team is 1.
 */
package com.dalvebex.hgzy.network.http.base;

public enum InvitationType {
	Friend(0),Team(1);

	private int value;

	private InvitationType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
	
	
	
}
