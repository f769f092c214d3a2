/*
 * Keeps the team list in teamChat_table, using ORMLite for single-row work and raw SQLite for bulk
 * loads. insertAll opens its own helper and writable database, computes each team's teamNameFrist
 * from its name, binds eight columns per row in one transaction and closes everything afterwards.
 * The other methods share the Dao fetched in the constructor. insertOrUpdate chains queryById with
 * update or insert, and the query methods return null instead of throwing when ORMLite fails.
 */
package com.dalvebex.hgzy.db.team;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.dalvebex.hgzy.db.DatabaseHelper;
import com.dalvebex.hgzy.utils.Cn2Spell;
import com.dalvebex.libs.db.DefaultTable;

import java.sql.SQLException;
import java.util.List;

//将车队信息加入到数据库
public class TeamChatTable extends DefaultTable<TeamChatModel> {

	private Context context;
	/**
	 * The String key type matches the teamID primary key; the field stays null if getDao throws in
	 * the constructor.
	 */
	private Dao<TeamChatModel, String> dao;

	public TeamChatTable(Context context) {
		super(context);
		this.context = context;
		try {
			DatabaseHelper dbHelper = new DatabaseHelper(context);
			dao = dbHelper.getDao(TeamChatModel.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Inserts every model in one transaction with a plain INSERT; a teamID already stored fails
	 * alone and the other rows are kept. Only eight columns are written; the rest get the column
	 * default.
	 */
	@Override
	public void insertAll(List<TeamChatModel> modelList) {
		long startTime=System.currentTimeMillis();

		DatabaseHelper databaseHelper = new DatabaseHelper(this.context);
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		db.execSQL("PRAGMA cache_size=12000;");
		db.beginTransaction();
		try {
			TeamChatModel model;
			String sql;
			SQLiteStatement insertStatement;
			for (int i = 0; i < modelList.size(); i++) {
				model = modelList.get(i);
				String teamID = model.getTeamID();
				String teamName = model.getTeamName();
				// Computed here from teamName, so whatever teamNameFrist the model carries is not
				// used; queryByAll sorts on the result.
				String teamNameFrist = Cn2Spell.converterToFirst1(teamName);
				String teamLogoUrl = model.getTeamLogoUrl();
				String teamGroupID = model.getTeamGroupID();
				// Role flags go in as 1/0, the form ORMLite reads a boolean back in.
				String leader= Boolean.TRUE.equals(model.getLeader()) ? "1" : "0";
				String admin= Boolean.TRUE.equals(model.getAdmin()) ? "1" : "0";
				String member= Boolean.TRUE.equals(model.getMember()) ? "1" : "0";
				sql = "insert into teamChat_table(teamID,teamName,teamLogoUrl,teamGroupID,teamNameFrist," +
						"leader,admin,member) values (?,?,?,?,?,?,?,?)";
				insertStatement = db.compileStatement(sql);
				// Unlike the other text columns, teamID goes through String.valueOf, so a null id
				// is stored as the text null rather than SQL NULL.
				insertStatement.bindString(1, String.valueOf(teamID));
				bindOrNull(insertStatement, 2, teamName);
				// Bind positions follow the column list, not the order the values are read in:
				// teamLogoUrl goes third and teamNameFrist fifth.
				bindOrNull(insertStatement, 3, teamLogoUrl);
				bindOrNull(insertStatement, 4, teamGroupID);
				bindOrNull(insertStatement, 5, teamNameFrist);
				insertStatement.bindString(6, leader);
				insertStatement.bindString(7, admin);
				insertStatement.bindString(8, member);
				try {
					insertStatement.executeInsert();
				} catch (android.database.SQLException e) {
					// A teamID already stored keeps its row, and the rest of the list is still saved.
					e.printStackTrace();
				} finally {
					// Each pass compiles a fresh statement, so it is closed here whether the
					// insert worked or not.
					insertStatement.close();
				}
			}
			// Skipped on any other SQLException, so endTransaction discards every row of this call.
			db.setTransactionSuccessful();
		} catch (android.database.SQLException e) {
			// Printed and not rethrown, so the method returns normally even after a rollback.
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
			databaseHelper.close();
		}
		long endTime=System.currentTimeMillis();
		long durationTime=endTime-startTime;
		System.out.println("TeamChatTable insearAll时间"+Long.toString(durationTime));
	}

	/**
	 * Binds SQL NULL for a null value instead of calling bindString, which does not accept null.
	 */
	private static void bindOrNull(SQLiteStatement statement, int index, String value) {
		if (value == null) {
			statement.bindNull(index);
		} else {
			statement.bindString(index, value);
		}
	}

	@Override
	public boolean insert(TeamChatModel model) {
		try {
			return dao.create(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean insertOrUpdate(TeamChatModel model) {
		// Two separate calls with no transaction around them; a queryById that fails returns null,
		// so this path then tries insert.
		TeamChatModel existing = queryById(model.getTeamID());
		if (existing != null) {
			return update(model);
		} else {
			return insert(model);
		}
	}

	@Override
	public boolean update(TeamChatModel model) {
		try {
			return dao.update(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean delete(TeamChatModel model) {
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

	/**
	 * Returns null both when no row has this id and when the query throws.
	 */
	@Override
	public TeamChatModel queryById(String id) {
		TeamChatModel model = null;
		try {
			model = dao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}
	
	/**
	 * Returns rows in whatever order SQLite yields them; queryByAll is the sorted form.
	 */
	public List<TeamChatModel> queryByAllTeam(){
		List<TeamChatModel> list = null;
		try {
			list = dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}		
		return list;
	}

	@Override
	public List<TeamChatModel> queryByAll() {
		List<TeamChatModel> list = null;
		try {
			QueryBuilder<TeamChatModel, String> queryBuilder = dao.queryBuilder();
			// Ascending text order by teamNameFrist, using SQLite's default comparison.
			queryBuilder.orderBy("teamNameFrist", true);
			list = queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;

	}
	
	
	public TeamChatModel queryByGroupId(String groupid){
		TeamChatModel model=null;
		try {
			// Fetches every matching row but keeps only the first; the result is null when none
			// match or the query throws.
			List<TeamChatModel> list = dao.queryBuilder().where().eq("teamGroupID", groupid).query();
			if(list!=null&&list.size()>0){
				model = list.get(0);
			}
		} catch(SQLException e){
			e.printStackTrace();
		}
		return model;
	}

}
