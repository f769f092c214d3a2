/*
 * Persists message rows, keyed by String id, through an ORMLite DAO obtained from DatabaseHelper,
 * implementing DefaultTable synchronously. Each method maps the DAO's affected-row count to a
 * boolean or returns the fetched rows, printing SQLExceptions and falling back to false or null.
 * Listings and filtered queries both sort by createOn, newest first.
 */
package com.dalvebex.hgzy.db.message;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.dalvebex.hgzy.db.DatabaseHelper;
import com.dalvebex.libs.db.DefaultTable;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class MessageTable extends DefaultTable<MessageModel> {
	/**
	 * Column names usable as keys in query's equality map; FIELD_CREATEON also sets the sort
	 * order.
	 */
	public static final String FIELD_TYPE = "type";
	public static final String FIELD_CREATEON = "createOn";
	
	private Dao<MessageModel, String> dao;
	public MessageTable(Context context) {
		super(context);
		try {
			dao = new DatabaseHelper(context).getDao(MessageModel.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	@Override
	public boolean insert(MessageModel model) {
		try {
			return dao.create(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	@Override
	public boolean update(MessageModel model) {
		try {
			return dao.update(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	@Override
	public boolean delete(MessageModel model) {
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
			// A delete builder with no where clause removes every row in one statement; an already
			// empty table returns 0 and so false.
			return dao.deleteBuilder().delete() > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	@Override
	public MessageModel queryById(String id) {
		MessageModel model = null;
		try {
			model = dao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}
	@Override
	public List<MessageModel> queryByAll() {
		List<MessageModel> modelList = null;
		try {
			QueryBuilder<MessageModel, String> queryBuilder = dao.queryBuilder().orderBy(FIELD_CREATEON, false);
			modelList = queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return modelList;
	}
	@Override
	public List<MessageModel> query(Map<String, Object> eqKeypropertys) {
		List<MessageModel> modelList = null;
		try {
		    // Each key except the last adds 'key = value AND'; the last one closes the clause and
		    // prepares it, so {type: t} gives type = t, sorted newest first.
		    Where<MessageModel,String> where = dao.queryBuilder().orderBy(FIELD_CREATEON, false).where();
			PreparedQuery<MessageModel> preparResult = null;
			int i = 0;
			for (String key : eqKeypropertys.keySet()) {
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
