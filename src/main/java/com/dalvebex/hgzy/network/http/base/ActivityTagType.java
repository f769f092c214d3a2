/*
 * Tag kinds with int codes from getVlaue; Custom's code is 9 while its ordinal() is 2, so use
 * getVlaue, not ordinal.
 */
package com.dalvebex.hgzy.network.http.base;

public enum ActivityTagType {
	Location(0),People(1),Custom(9);

	private int vlaue;

	private ActivityTagType(int value) {
		this.vlaue = value;
	}

	public int getVlaue() {
		return vlaue;
	}
	
	
}
