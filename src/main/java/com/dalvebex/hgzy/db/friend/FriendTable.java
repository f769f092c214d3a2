/*
 * Wraps an ORMLite Dao for FriendModel rows, keyed by the String userID. Besides insert, update
 * and delete, it looks a friend up by id, lists all friends sorted by their first-letter key, and
 * finds the friend behind a chat account name.
 */
package com.dalvebex.hgzy.db.friend;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.dalvebex.hgzy.db.DatabaseHelper;
import com.dalvebex.libs.db.DefaultTable;

import java.sql.SQLException;
import java.util.List;

/**
 * The user's friends, keyed by userID. SQL errors are printed, and the method then returns false
 * or null.
 */
public class FriendTable extends DefaultTable<FriendModel> {
	public static final String FIELD_IMUSERNAME = "imUserName";
	/**
	 * Spelled exactly as the FriendModel field, since ORMLite takes column names from field names.
	 */
	public static final String FIELD_USERNAMEFRIST = "userNameFrist";

	private Dao<FriendModel, String> dao;

	public FriendTable(Context context) {
		super(context);
		try {
			dao = new DatabaseHelper(context).getDao(FriendModel.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean insert(FriendModel model) {
		try {
			// create throws an SQLException when a row with the same userID already exists, so
			// this returns false in that case.
			return dao.create(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean update(FriendModel model) {
		try {
			return dao.update(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean delete(FriendModel model) {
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
	public FriendModel queryById(String id) {
		try {
			// null when no row has this userID.
			return dao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Friends in the order of their first letters.
	 */
	@Override
	public List<FriendModel> queryByAll() {
		try {
			// Ascending order; rows that share a first letter come back in no order set here.
			return dao.queryBuilder().orderBy(FIELD_USERNAMEFRIST, true).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The friend with this chat account name, or null.
	 */
	public FriendModel queryByImUserName(String imUserName) {
		try {
			// queryForFirst returns a single row even if several share the name, and null when
			// none does.
			return dao.queryBuilder().where().eq(FIELD_IMUSERNAME, new SelectArg(imUserName)).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
