/*
 * Stores ActivityModel rows through an ORMLite Dao keyed by actID, printing any SQLException and
 * answering false or null. Beyond the basic operations, it can insert or replace a single
 * activity. It can also clear only the rows of chosen feeds, using the isRecommend, isFriend and
 * teamIDs marks.
 */
package com.dalvebex.hgzy.db.jobshow;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.dalvebex.hgzy.db.DatabaseHelper;
import com.dalvebex.libs.db.DefaultTable;

import java.sql.SQLException;

/**
 * Cached activities, keyed by actID and marked with the feed they came from.
 */
public class ActivityTable extends DefaultTable<ActivityModel> {
	public static final String FIELD_ISRECOMMEND = "isRecommend";
	public static final String FIELD_ISFRIEND = "isFriend";
	public static final String FIELD_TEAMIDS = "teamIDs";

	private Dao<ActivityModel, String> dao;

	public ActivityTable(Context context) {
		super(context);
		try {
			dao = new DatabaseHelper(context).getDao(ActivityModel.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean insert(ActivityModel model) {
		try {
			return dao.create(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean update(ActivityModel model) {
		try {
			return dao.update(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean insertOrUpdate(ActivityModel model) {
		try {
			// createOrUpdate inserts when no row has this actID and updates otherwise; in either
			// case, one changed line makes the result true.
			Dao.CreateOrUpdateStatus status = dao.createOrUpdate(model);
			return status.getNumLinesChanged() > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean delete(ActivityModel model) {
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
	 * Deletes the activities cached for the given feeds: the recommended ones when isRecommend,
	 * the friends' ones when isFriend, those of teamIDs when it is not empty. Nothing is deleted
	 * when no feed is given.
	 */
	public boolean deleteAll(boolean isRecommend, boolean isFriend, String teamIDs) {
		try {
			DeleteBuilder<ActivityModel, String> deleteBuilder = dao.deleteBuilder();
			Where<ActivityModel, String> where = deleteBuilder.where();
			// Counts the clauses pushed onto where, since or(n) combines exactly the last n of
			// them.
			int clauses = 0;
			if (isRecommend) {
				where.eq(FIELD_ISRECOMMEND, true);
				clauses++;
			}
			if (isFriend) {
				where.eq(FIELD_ISFRIEND, true);
				clauses++;
			}
			if (!TextUtils.isEmpty(teamIDs)) {
				where.eq(FIELD_TEAMIDS, new SelectArg(teamIDs));
				clauses++;
			}
			// Returns before delete, so the builder is never run with an empty where.
			if (clauses == 0) {
				return false;
			}
			// A single clause needs no combining. For example, isRecommend true and teamIDs "t1"
			// push two clauses, and or(2) makes the delete take rows where isRecommend is true or
			// teamIDs equals "t1".
			if (clauses > 1) {
				where.or(clauses);
			}
			return deleteBuilder.delete() > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public ActivityModel queryById(String id) {
		try {
			// null when no activity has this actID.
			return dao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
