/*
 * Wraps one string; PositionModel keeps a list of these in positionBlips.
 */
package com.dalvebex.hgzy.network.http.base;

public class PositionBlip {
	private String blip;
	
	public String getBlip() {
		return blip;
	}
	public void setBlip(String blip) {
		this.blip = blip;
	}
}
