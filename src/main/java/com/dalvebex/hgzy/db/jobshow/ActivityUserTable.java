/*
 * Stores like rows through an ORMLite Dao keyed by the generated Integer id, printing any
 * SQLException and returning false or null. Besides single and full deletes, it removes a given
 * list of rows and finds rows by several column values at once, such as all likes of one actID.
 */
package com.dalvebex.hgzy.db.jobshow;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.dalvebex.hgzy.db.DatabaseHelper;
import com.dalvebex.libs.db.DefaultTable;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Users who liked the cached activities, one row per like with a generated id.
 */
public class ActivityUserTable extends DefaultTable<ActivityUserModel> {
	/**
	 * Must match the ActivityUserModel field name, since it is used as a column name.
	 */
	public static final String FIELD_ACTID = "actID";

	private Dao<ActivityUserModel, Integer> dao;

	public ActivityUserTable(Context context) {
		super(context);
		try {
			dao = new DatabaseHelper(context).getDao(ActivityUserModel.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean insert(ActivityUserModel model) {
		try {
			return dao.create(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean update(ActivityUserModel model) {
		try {
			return dao.update(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean delete(ActivityUserModel model) {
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
			return dao.deleteBuilder().delete() > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean deleteAll(List<ActivityUserModel> modelList) {
		// A null or empty list returns false without touching the database.
		if (modelList == null || modelList.isEmpty()) {
			return false;
		}
		try {
			// Deletes the rows whose ids match the given models; the result is true if at least
			// one was removed.
			return dao.delete(modelList) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Rows whose columns equal all the given values, e.g. {actID: "a1"}.
	 */
	@Override
	public List<ActivityUserModel> query(Map<String, Object> eqKeypropertys) {
		try {
			Where<ActivityUserModel, Integer> where = dao.queryBuilder().where();
			// Each key must be a column name, and each value is bound as an argument.
			for (Map.Entry<String, Object> entry : eqKeypropertys.entrySet()) {
				where.eq(entry.getKey(), new SelectArg(entry.getValue()));
			}
			// and(n) joins the last n clauses, so {actID: "a1", userID: "u2"} becomes actID = "a1"
			// AND userID = "u2".
			if (eqKeypropertys.size() > 1) {
				where.and(eqKeypropertys.size());
			}
			return where.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
