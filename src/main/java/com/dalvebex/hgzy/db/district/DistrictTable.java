/*
 * Gives access to District rows through an ORMLite Dao; each method prints any SQLException and
 * returns false or null. The place tree is read one level at a time: first the rows with parentid
 * 0, then the children of a chosen recordid.
 */
package com.dalvebex.hgzy.db.district;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.dalvebex.hgzy.db.DatabaseHelper;
import com.dalvebex.libs.db.DefaultTable;

import java.sql.SQLException;
import java.util.List;

/**
 * Provinces and their cities, shipped in the initial database (DatabaseHelper copies it).
 */
public class DistrictTable extends DefaultTable<District> {
	/**
	 * Must match District's field names, which ORMLite uses as column names.
	 */
	public static final String FIELD_RECORDID = "recordid";
	public static final String FIELD_PARENTID = "parentid";

	private Dao<District, Integer> dao;

	public DistrictTable(Context context) {
		super(context);
		try {
			dao = new DatabaseHelper(context).getDao(District.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean insert(District model) {
		try {
			return dao.create(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean update(District model) {
		try {
			return dao.update(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean delete(District model) {
		try {
			return dao.delete(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean deleteAll() {
		try {
			// A delete builder without a where clause removes every row; the result is true only
			// if at least one row was removed.
			return dao.deleteBuilder().delete() > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The top level of the table: the provinces, in recordid order. Their cities come from
	 * queryDistrictsByParentId.
	 */
	@Override
	public List<District> queryByAll() {
		return queryDistrictsByParentId(0);
	}

	/**
	 * 根据传入的parentid，查询其下属的第一层地址节点的childrenlist
	 */
	public List<District> queryDistrictsByParentId(int parentid) {
		try {
			// For example, passing a province whose recordid is 5 returns the rows with parentid 5
			// in ascending recordid order, or an empty list if it has none.
			return dao.queryBuilder().orderBy(FIELD_RECORDID, true).where()
					.eq(FIELD_PARENTID, new SelectArg(parentid)).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
