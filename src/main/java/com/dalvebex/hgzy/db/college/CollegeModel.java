package com.dalvebex.hgzy.db.college;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A college of college/listbyparams, kept in college_table. provinceId is the recordid of its
 * province in the district table.
 */
@DatabaseTable(tableName = "college_table")
public class CollegeModel {

	@DatabaseField(id = true)
	private String collegeID;

	/**
	 * Name of the college.
	 */
	@DatabaseField
	private String college;

	@DatabaseField
	private String provinceId;

	@DatabaseField
	private String cityId;

	public CollegeModel() {
	}

	public String getCollegeID() {
		return collegeID;
	}

	public void setCollegeID(String collegeID) {
		this.collegeID = collegeID;
	}

	public String getCollege() {
		return college;
	}

	public void setCollege(String college) {
		this.college = college;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
}
