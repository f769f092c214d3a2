/*
 * Stores news type rows, using an ORMLite DAO from DatabaseHelper for single-row work. insertAll
 * bypasses the DAO and writes a whole list with raw SQLite inside one transaction. The single-row
 * methods map affected-row counts to booleans and print SQLExceptions rather than throwing.
 */
package com.dalvebex.hgzy.db.news;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.j256.ormlite.dao.Dao;
import com.dalvebex.hgzy.db.DatabaseHelper;
import com.dalvebex.libs.db.DefaultTable;

import java.sql.SQLException;
import java.util.List;

public class NewsTypeTable extends DefaultTable<NewsType> {
	private Dao<NewsType, String> dao;
	/**
	 * Kept so insertAll can open its own DatabaseHelper and writable database.
	 */
	private Context context;

	public NewsTypeTable(Context context) {
		super(context);
		this.context = context;
		try {
			dao = new DatabaseHelper(context).getDao(NewsType.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	@Override
	/**
	 * 使用sql语句手动添加数据
	 */
	public void insertAll(List<NewsType> modelList) {
		long startTime = System.currentTimeMillis();
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase database = dbHelper.getWritableDatabase();

		// Raises the page cache size for this connection before the bulk insert.
		database.execSQL("PRAGMA cache_size=12000;");
		// One transaction covers all rows. It is marked successful only after the loop finishes,
		// so an android.database.SQLException on any row leaves it unmarked and endTransaction
		// rolls back every row inserted so far.
		database.beginTransaction();
		try {
			for (int i = 0; i < modelList.size(); i++) {
				NewsType model = modelList.get(i);
				String insertSql = "insert into news_type_table(newsTypeId,newsTypeName,newsTypeDescription) values "
						+ "(?,?,?)";
				// Binds all three columns as strings through String.valueOf and executes one
				// insert per model.
				SQLiteStatement insertStatement = database.compileStatement(insertSql);
				insertStatement.bindString(1, String.valueOf(model.getNewsTypeId()));
				insertStatement.bindString(2, String.valueOf(model.getNewsTypeName()));
				insertStatement.bindString(3, String.valueOf(model.getNewsTypeDescription()));
				insertStatement.executeInsert();
			}
			database.setTransactionSuccessful();
		} catch (android.database.SQLException e) {
			e.printStackTrace();
		} finally {
			// Ends the transaction and closes this database and helper whether or not an insert
			// failed.
			database.endTransaction();
			database.close();
			dbHelper.close();
		}

		long endTime = System.currentTimeMillis();
		long durationTime = endTime - startTime;
		// Prints the elapsed milliseconds for the whole batch, including setup and close.
		System.out.println("NewsTypeTable insearAll时间"
				+ Long.toString(durationTime));
	}

	@Override
	public boolean insert(NewsType model) {
		try {
			return dao.create(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean update(NewsType model) {
		try {
			return dao.update(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean delete(NewsType model) {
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
	public List<NewsType> queryByAll() {
		List<NewsType> modelList = null;
		try {
			modelList = dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return modelList;
	}

}
