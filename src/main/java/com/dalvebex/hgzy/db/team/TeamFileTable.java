/*
 * Wraps ORMLite's Dao for teamFile_table with single-row writes, a lookup by fileID and a listing
 * sorted descending by fileTime. Each method prints a SQLException and returns false or null
 * instead of throwing.
 */
package com.dalvebex.hgzy.db.team;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.dalvebex.hgzy.db.DatabaseHelper;
import com.dalvebex.libs.db.DefaultTable;

import java.sql.SQLException;
import java.util.List;

public class TeamFileTable extends DefaultTable<TeamFileModel>{

	
	/**
	 * Stays null if getDao throws in the constructor, since the error is only printed.
	 */
	private Dao<TeamFileModel,String> dao;
	
	public TeamFileTable(Context context) {
		super(context);
		try {
			DatabaseHelper dbHelper = new DatabaseHelper(context);
			dao = dbHelper.getDao(TeamFileModel.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean insert(TeamFileModel model) {
		try {
			return dao.create(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean insertOrUpdate(TeamFileModel model) {
		 // Chooses update or insert by whether fileID already has a row; the two steps are
		 // separate calls with no transaction around them.
		 TeamFileModel existing = queryById(model.getFileID());
		 if(existing !=null ){
			 return update(model);
		 }else{
			 return insert(model);
		 }
	}

	@Override
	public boolean update(TeamFileModel model) {
		try {
			return dao.update(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean delete(TeamFileModel model) {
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
			// Removes every row; it returns false on an empty table too, since no row changed.
			return dao.deleteBuilder().delete() > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public TeamFileModel queryById(String id) {
		TeamFileModel model = null;
		try {
			model = dao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}

	@Override
	public List<TeamFileModel> queryByAll() {
		List<TeamFileModel> teamFiles = null;
		try {
			QueryBuilder<TeamFileModel, String> queryBuilder = dao
					.queryBuilder();
			// false means descending; fileTime is text, so the order follows string comparison.
			queryBuilder.orderBy("fileTime", false);
			teamFiles = queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return teamFiles;

	}

}
