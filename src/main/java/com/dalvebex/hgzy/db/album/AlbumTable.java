package com.dalvebex.hgzy.db.album;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.dalvebex.hgzy.db.DatabaseHelper;
import com.dalvebex.libs.db.DefaultTable;

import java.sql.SQLException;
import java.util.List;

/**
 * The local album. Rows keep the path of each photo; the bitmap is decoded when rows are read.
 */
public class AlbumTable extends DefaultTable<AlbumModel> {

	private Dao<AlbumModel, Integer> dao;

	public AlbumTable(Context context) {
		super(context);
		try {
			dao = DatabaseHelper.getHelper(context).getDao(AlbumModel.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean insert(AlbumModel model) {
		try {
			return dao.create(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean update(AlbumModel model) {
		try {
			return dao.update(model) > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean delete(AlbumModel model) {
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
	 * Every entry in insertion order, each photo with its bitmap loaded (null when the file is
	 * gone).
	 */
	@Override
	public List<AlbumModel> queryByAll() {
		try {
			List<AlbumModel> list = dao.queryForAll();
			for (AlbumModel model : list) {
				if (!TextUtils.isEmpty(model.getImagePath())) {
					model.setBitmap(BitmapFactory.decodeFile(model.getImagePath()));
				}
			}
			return list;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
