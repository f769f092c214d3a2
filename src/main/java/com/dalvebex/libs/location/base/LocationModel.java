package com.dalvebex.libs.location.base;

/**
 * One fix: coordinates and, when the place could be looked up, its province, district and
 * address. A new model (no fix yet) has 0 coordinates and null text.
 */
public class LocationModel {

	private double longitude;

	private double latitude;

	private String province;

	private String district;

	private String address;

	public LocationModel() {
	}

	public LocationModel(double longitude, double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
