package com.dalvebex.hgzy.db.district;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A province or city of the district table, shipped in the initial database. parentid is the
 * recordid of the province a city belongs to, 0 for a province.
 */
@DatabaseTable(tableName = "district")
public class District {

	@DatabaseField(id = true)
	public int recordid;

	@DatabaseField
	public String district_name;

	@DatabaseField
	public int parentid;

	public District() {
	}
}
