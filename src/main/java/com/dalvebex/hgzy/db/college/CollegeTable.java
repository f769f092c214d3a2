/*
 * Reads and writes CollegeModel rows through an ORMLite Dao keyed by collegeID. The first rows
 * come from the copied initial database, insertAll merges the server's lists into them, and
 * queryCollegeByProvinceId reads one province's colleges. Each method catches the failure and
 * prints it, then returns false or null; insertAll returns nothing.
 */
package com.dalvebex.hgzy.db.college;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.dalvebex.hgzy.db.DatabaseHelper;
import com.dalvebex.libs.db.DefaultTable;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Colleges by province: shipped in the initial database and completed with the server's lists.
 */
public class CollegeTable extends DefaultTable<CollegeModel> {
	/**
	 * Column names for the query builder; ORMLite names a column after its field when no
	 * columnName is given, so these must match CollegeModel's field names.
	 */
	public static final String FIELD_PROVINCEID = "provinceId";
	public static final String FIELD_COLLEGE = "college";

	private Dao<CollegeModel, String> dao;

	public CollegeTable(Context context) {
		super(context);
		try {
			dao = DatabaseHelper.getHelper(context).getDao(CollegeModel.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean insert(CollegeModel model) {
		try {
			// A collegeID that is already stored makes create throw, and the method then returns
			// false.
			return dao.create(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean update(CollegeModel model) {
		try {
			return dao.update(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Stores the list in one transaction; a college already stored is updated.
	 */
	@Override
	public void insertAll(final List<CollegeModel> modelList) {
		try {
			dao.callBatchTasks(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					for (CollegeModel model : modelList) {
						// Looks up the row by collegeID: an existing row takes the new name and
						// ids, and a new id is inserted, so running the same list twice leaves one
						// row per college.
						dao.createOrUpdate(model);
					}
					return null;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean delete(CollegeModel model) {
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
			// With no where clause every row goes, shipped ones included; an already empty table
			// gives 0 and so returns false.
			return dao.deleteBuilder().delete() > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The colleges of one province (the province's recordid as text), by name.
	 */
	public List<CollegeModel> queryCollegeByProvinceId(String provinceId) {
		try {
			// The id is bound as an argument rather than written into the SQL. For provinceId "12"
			// this returns the rows whose provinceId is "12", sorted by college name in ascending
			// order; an empty list means none, and null means the query failed.
			return dao.queryBuilder().orderBy(FIELD_COLLEGE, true).where()
					.eq(FIELD_PROVINCEID, new SelectArg(provinceId)).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
