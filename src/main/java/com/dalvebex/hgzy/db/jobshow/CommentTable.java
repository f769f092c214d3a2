/*
 * Stores and reads comment rows through an ORMLite DAO from DatabaseHelper, as a DefaultTable.
 * Synchronous methods turn the DAO's affected-row count into a boolean and print any SQLException,
 * returning false or null instead of throwing. insertOrUpdate and deleteAll(List) hand their work
 * to LoadTableAsyncTask callbacks and do not report its outcome. The upsert picks update or insert
 * by querying on the commentID and actID columns.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentTable extends DefaultTable<CommentModel>{
	/**
	 * Column names used as keys of the equality map passed to query.
	 */
	public static final String FIELD_COMMENTID = "commentID";
	public static final String FIELD_ACTID = "actID";
	
	private Dao<CommentModel, String> dao;
	public CommentTable(Context context) {
		super(context);
		try {
			dao = new DatabaseHelper(context).getDao(CommentModel.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	@Override
	public boolean insert(CommentModel model) {
		try {
			return dao.create(model) > 0;//插入成功所影响的行数是1行，失败是0行
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	@Override
	public boolean update(CommentModel model) {
		try {
			return dao.update(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	@Override
	public boolean insertOrUpdate(final CommentModel model) {
		// The existing-row check and the write both happen inside onLoading; this method returns
		// false whatever onLoading yields.
		new LoadTableAsyncTask(new LoadTableAsyncTask.OnLoadTableListener() {
			@Override
			public boolean onLoading() {
				Map<String, Object> eqKeypropertys = new HashMap<String, Object>();
				eqKeypropertys.put(FIELD_COMMENTID, model.getCommentID());
				eqKeypropertys.put(FIELD_ACTID, model.getActID());
				List<CommentModel> models=query(eqKeypropertys);
				// A non-empty match on both keys means the row exists, so it is updated; a null
				// list (query failed) or an empty list leads to an insert.
				if (models != null && models.size() != 0) {
					return update(model);
				} else {
					return insert(model);
				}
			}

			@Override
			public void onLoaded(Boolean result) {
				System.out.println("commentTable insertOrUpdate");
			}
		}
		).execute("");
		return false;
	}

	@Override
	public boolean deleteAll() {
		try {
			// Loads every row first, newest first, and passes that list to the DAO's collection
			// delete; an empty table gives 0 and so false.
			return dao.delete(queryByAll()) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean delete(CommentModel model) {
		try {
			return dao.delete(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean deleteAll(final List<CommentModel> modelList) {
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
				System.out.println("commentTable deleteAll");
			}
			
		}
		).execute("");
		
		// Returned regardless of how the delete inside the task turns out.
		return false;
	}
	
	@Override
	public CommentModel queryById(String id) {
		CommentModel model = null;
		try {
			model  = dao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}

	@Override
	public List<CommentModel> queryByAll() {
		List<CommentModel> modelList = null;
		try {
			// Sorts by createOn descending, so the newest comments come first.
			modelList = dao.queryBuilder().orderBy("createOn", false).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return modelList;
	}

	@Override
	public List<CommentModel> query(Map<String, Object> eqKeypropertys) {
		List<CommentModel> modelList = null;
		try {
		    // Unlike queryByAll, matches here are sorted by createOn ascending.
		    Where<CommentModel,String> where = dao.queryBuilder().orderBy("createOn", true).where();
			PreparedQuery<CommentModel> preparResult = null;
			int i = 0;
			for (String key : eqKeypropertys.keySet()) {
				// Every key but the last adds 'key = value AND'; the last key closes the clause
				// and prepares the query. For {commentID: c, actID: a} this builds commentID = c
				// AND actID = a, whichever order the HashMap yields.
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
