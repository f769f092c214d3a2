/*
 * Stores position tag rows through ORMLite and bulk-loads them with raw SQLite. The constructor
 * fetches a Dao that the single-row methods and queryTagsByParentId share. insertAll does not use
 * that Dao: it opens its own helper and writable database, writes every row in one transaction and
 * closes both before returning.
 */
package com.dalvebex.hgzy.db.position;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.dalvebex.hgzy.db.DatabaseHelper;
import com.dalvebex.libs.db.DefaultTable;

import java.sql.SQLException;
import java.util.List;

public class PositionTagTable extends DefaultTable<PositionTagModel> {
	
	private Context context;
	/**
	 * Stays null if getDao throws in the constructor, which only prints the error.
	 */
	private Dao<PositionTagModel, Long> dao;
	public PositionTagTable(Context context) {
		super(context);
		this.context = context;
		try {
			DatabaseHelper dbHelper = new DatabaseHelper(context);
			dao = dbHelper.getDao(PositionTagModel.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void insertAll(List<PositionTagModel> tagList) {
		long startTime=System.currentTimeMillis();

		DatabaseHelper databaseHelper = new DatabaseHelper(this.context);
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		db.execSQL("PRAGMA cache_size=12000;");
		db.beginTransaction();
		try {
			 PositionTagModel model;
			 String sql;
			 SQLiteStatement insertStatement;
			 for(int i=0;i<tagList.size();i++){
				 model = tagList.get(i);
				 String labelID = model.getLabelID();
				 String labelLevel = model.getLabelLevel();
				 String labelName = model.getLabelName();
				 String labelParentID = model.getLabelParentID();
				 sql = "insert into PositionTagModel(labelID,labelLevel,labelName,labelParentID)"
							+ " values (?,?,?,?)";
					insertStatement = db.compileStatement(sql);
					// String.valueOf turns a null label field into the text null, so each of the
					// four columns always gets a string bound and never SQL NULL.
					insertStatement.bindString(1, String.valueOf(labelID));
					insertStatement.bindString(2, String.valueOf(labelLevel));
					insertStatement.bindString(3, String.valueOf(labelName));
					insertStatement.bindString(4, String.valueOf(labelParentID));
					insertStatement.executeInsert();
			 }
			 // Reached only if every insert succeeded; otherwise endTransaction below rolls back
			 // every row of this call, and a SQLException still reaches the caller after being
			 // printed.
			 db.setTransactionSuccessful();
		}catch (android.database.SQLException e) {
			e.printStackTrace();
			throw e;
		} finally {
			db.endTransaction();
			db.close();
			databaseHelper.close();
		}
		long endTime=System.currentTimeMillis();
		long durationTime=endTime-startTime;
		System.out.println("PositionTagTable insearAll时间"+Long.toString(durationTime));
	}

	@Override
	public boolean insert(PositionTagModel model) {
		try {
			// True only when ORMLite reports at least one row changed; a SQLException is printed
			// and reported as false, the same rule update, delete and deleteAll follow.
			return dao.create(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean update(PositionTagModel model) {
		try {
			return dao.update(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean delete(PositionTagModel model) {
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
			// Deletes every row with no WHERE clause; on an already empty table 0 rows change, so
			// this returns false even though nothing failed.
			return dao.deleteBuilder().delete() > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 根据传入的parentid，查询其下属的第一层标签节点的childrenlist
	 * 
	 * @return 返回一个childrenlist
	 */
	public List<PositionTagModel> queryTagsByParentId(String parentid) {
		// Stays null, not an empty list, when the query throws; a parent with no children gives an
		// empty list instead.
		List<PositionTagModel> list = null;
		try {
			list = dao.query(dao.queryBuilder().where()
					.eq("labelParentID", parentid).prepare());
		} catch (Exception e) {
			Log.d("queryTagsByParentId",e.toString());
		}
		return list;
	}
	

}
