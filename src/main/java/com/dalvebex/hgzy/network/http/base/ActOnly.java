/*
 * Two constants, each with an int code from getValue: All is 0 and JobShow is 1.
 */
package com.dalvebex.hgzy.network.http.base;

public enum ActOnly {
	All(0),JobShow(1);

	private int value;
	private ActOnly(int value) {
		this.value = value;
	}
	public int getValue(){
		return value;
	}
}
