/*
 * Three job kinds with int codes from getType: ALL is 0, Part is 1 and Practice is 2.
 */
package com.dalvebex.hgzy.network.http.base;

public enum PositionJobType {
	ALL(0), Part(1),Practice(2);
	
	private int type;
	private PositionJobType(int type) {
		this.type=type;
	}
	public int getType(){
		return type;
	}
}
