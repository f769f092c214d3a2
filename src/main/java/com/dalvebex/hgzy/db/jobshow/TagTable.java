/*
 * Reads and writes tag rows, keyed by Integer id, through an ORMLite DAO from DatabaseHelper, as a
 * DefaultTable. Each synchronous method converts the DAO's affected-row count to a boolean and
 * prints SQLExceptions instead of throwing, yielding false or null. deleteAll(List) runs its
 * delete inside a LoadTableAsyncTask callback and always returns false. query builds an AND of
 * equality tests from a column-to-value map.
 */
package com.dalvebex.hgzy.db.jobshow;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.Where;
import com.dalvebex.hgzy.db.DatabaseHelper;
import com.dalvebex.hgzy.utils.LoadTableAsyncTask;
import com.dalvebex.libs.db.DefaultTable;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class TagTable extends DefaultTable<TagModel>{
	/**
	 * Column name key for filtering with query.
	 */
	public static final String FIELD_ACTID = "actID";
	private Dao<TagModel, Integer> dao;
	public TagTable(Context context) {
		super(context);
		try {
			dao = new DatabaseHelper(context).getDao(TagModel.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	@Override
	public boolean insert(TagModel model) {
		try {
			return dao.create(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	@Override
	public boolean update(TagModel model) {
		try {
			return dao.update(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}


	@Override
	public boolean deleteAll() {
		try {
			// Fetches all rows, then deletes that collection; zero rows deleted, as on an empty
			// table, returns false.
			return dao.delete(queryByAll()) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean deleteAll(final List<TagModel> modelList) {
		new LoadTableAsyncTask(new LoadTableAsyncTask.OnLoadTableListener(){

			@Override
			public boolean onLoading() {
				try {
					return dao.delete(modelList) > 0;
				} catch (SQLException e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			public void onLoaded(Boolean result) {
				System.out.println("tagTable deleteAll");
			}
			
		}
		).execute("");

		// Returned regardless of the delete outcome inside the task.
		return false;
	}
	@Override
	public boolean delete(TagModel model) {
		try {
			return dao.delete(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public TagModel queryById(Integer id) {
		TagModel model = null;
		try {
			model  = dao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}

	@Override
	public List<TagModel> queryByAll() {
		List<TagModel> modelList = null;
		try {
			// No orderBy, so the row order is whatever the database returns.
			modelList = dao.queryBuilder().query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return modelList;
	}

	@Override
	public List<TagModel> query(Map<String, Object> eqKeypropertys) {
		List<TagModel> modelList = null;
		try {
		    Where<TagModel,Integer> where = dao.queryBuilder().where();
			PreparedQuery<TagModel> preparResult = null;
			int i = 0;
			for (String key : eqKeypropertys.keySet()) {
				// The first size-1 keys chain eq(...).and(); the final key's eq ends the clause
				// and is prepared, so a one-key map yields a single 'key = value' test.
				if (i < eqKeypropertys.size() - 1) {
					where.eq(key, eqKeypropertys.get(key)).and();
				} else {
					preparResult = where.eq(key, eqKeypropertys.get(key)).prepare();
				}
				++i;
			}
			modelList = dao.query(preparResult);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return modelList;
	}

}
