/*
 * Wraps an ORMLite Dao for TeamNotifyModel rows keyed by noticeID, printing each SQLException and
 * returning false or null. Notices are read back one at a time by id, or as the list of one team.
 */
package com.dalvebex.hgzy.db.team;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.dalvebex.hgzy.db.DatabaseHelper;
import com.dalvebex.libs.db.DefaultTable;

import java.sql.SQLException;
import java.util.List;

/**
 * Team notices seen by the user, keyed by noticeID; isRead keeps whether each one was opened.
 */
public class TeamNotifyTable extends DefaultTable<TeamNotifyModel> {
	public static final String FIELD_TEAMID = "teamID";
	public static final String FIELD_PUBLISHTIME = "publishTime";

	private Dao<TeamNotifyModel, String> dao;

	public TeamNotifyTable(Context context) {
		super(context);
		try {
			dao = new DatabaseHelper(context).getDao(TeamNotifyModel.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean insert(TeamNotifyModel model) {
		try {
			// Fails, and returns false, when a notice with this noticeID is already stored; update
			// is the call for an existing notice.
			return dao.create(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean update(TeamNotifyModel model) {
		try {
			return dao.update(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean delete(TeamNotifyModel model) {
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
	public TeamNotifyModel queryById(String id) {
		try {
			// null when no notice has this id.
			return dao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The notices stored for one team, newest first.
	 */
	public List<TeamNotifyModel> queryByTeamID(String teamID) {
		try {
			// false sorts publishTime in descending order, compared as stored text; teamID is
			// bound as an argument, and an unknown team gives an empty list.
			return dao.queryBuilder().orderBy(FIELD_PUBLISHTIME, false).where()
					.eq(FIELD_TEAMID, new SelectArg(teamID)).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
