package com.dalvebex.hgzy.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.album.AlbumModel;
import com.dalvebex.hgzy.db.college.CollegeModel;
import com.dalvebex.hgzy.db.district.District;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.db.jobshow.ActivityModel;
import com.dalvebex.hgzy.db.jobshow.ActivityUserModel;
import com.dalvebex.hgzy.db.jobshow.CommentModel;
import com.dalvebex.hgzy.db.jobshow.TagModel;
import com.dalvebex.hgzy.db.message.MessageModel;
import com.dalvebex.hgzy.db.news.NewsType;
import com.dalvebex.hgzy.db.position.PositionTagModel;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.db.team.TeamFileModel;
import com.dalvebex.hgzy.db.team.TeamMemberModel;
import com.dalvebex.hgzy.db.team.TeamNotifyModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * The app's database. It starts as a copy of R.raw.seekliving (provinces and cities, colleges,
 * position tags), made by copyInitDatabaseIfNecessory; onCreate then adds the tables of the
 * other models.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	public static final String DATABASE_NAME = "seekliving.db";

	private static final int DATABASE_VERSION = 1;

	private static final Class<?>[] TABLES = { TeamChatModel.class, TeamFileModel.class,
			TeamMemberModel.class, TeamNotifyModel.class, FriendModel.class, ActivityModel.class,
			ActivityUserModel.class, CommentModel.class, TagModel.class, MessageModel.class,
			NewsType.class, PositionTagModel.class, CollegeModel.class, District.class,
			AlbumModel.class };

	/** One helper per application, shared by the tables that open it through getHelper. */
	private static DatabaseHelper helper;

	private static Context helperContext;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static synchronized DatabaseHelper getHelper(Context context) {
		if (helper == null || helperContext != context.getApplicationContext()) {
			helperContext = context.getApplicationContext();
			helper = new DatabaseHelper(helperContext);
		}
		return helper;
	}

	/**
	 * Creates every table not there yet; the copied initial database already holds the district,
	 * college and position tag tables with their rows.
	 */
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			for (Class<?> table : TABLES) {
				TableUtils.createTableIfNotExists(connectionSource, table);
			}
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		onCreate(database, connectionSource);
	}

	/**
	 * Copies the initial database R.raw.seekliving into the databases folder, once: nothing is done
	 * when the database file exists.
	 */
	public static void copyInitDatabaseIfNecessory(Context context) {
		File dbFile = context.getDatabasePath(DATABASE_NAME);
		if (dbFile.exists()) {
			return;
		}
		File dir = dbFile.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		// Copied under another name first, so an interrupted copy is not taken for the database.
		File tmpFile = new File(dbFile.getPath() + ".tmp");
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getResources().openRawResource(R.raw.seekliving);
			out = new FileOutputStream(tmpFile);
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			out.close();
			out = null;
			if (!tmpFile.renameTo(dbFile)) {
				tmpFile.delete();
			}
		} catch (IOException e) {
			Log.e(DatabaseHelper.class.getName(), "Can't copy the initial database", e);
			tmpFile.delete();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
