/*
 * A lazily created singleton with no state of its own: each getter builds a new table wrapper over
 * the context it is given and keeps nothing. Two calls therefore return two distinct objects.
 * AlbumTable, for one, reaches the database through DatabaseHelper.getHelper, so wrappers built on
 * the same application share a single helper.
 */
package com.dalvebex.hgzy.db;

import android.content.Context;

import com.dalvebex.hgzy.db.album.AlbumTable;
import com.dalvebex.hgzy.db.friend.FriendTable;
import com.dalvebex.hgzy.db.district.DistrictTable;
import com.dalvebex.hgzy.db.jobshow.ActivityTable;
import com.dalvebex.hgzy.db.jobshow.ActivityUserTable;
import com.dalvebex.hgzy.db.jobshow.CommentTable;
import com.dalvebex.hgzy.db.jobshow.TagTable;
import com.dalvebex.hgzy.db.message.MessageTable;
import com.dalvebex.hgzy.db.news.NewsTypeTable;
import com.dalvebex.hgzy.db.team.TeamChatTable;
import com.dalvebex.hgzy.db.team.TeamFileTable;
import com.dalvebex.hgzy.db.team.TeamNotifyTable;

/**
 * Hands out the local tables. Each call opens a new table on the given context.
 */
public class TableFactory {

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static TableFactory tableFactory;

	private TableFactory() {
	}

	/**
	 * Synchronized so that two threads calling at the same moment cannot each create an instance.
	 */
	public static synchronized TableFactory getInstance() {
		if (tableFactory == null) {
			tableFactory = new TableFactory();
		}
		return tableFactory;
	}

	/**
	 * A caller that needs the same table several times can hold on to the returned object instead
	 * of calling again, since every call constructs a new one.
	 */
	public ActivityTable getActivityTable(Context context) {
		return new ActivityTable(context);
	}

	public ActivityUserTable getActivityUserTable(Context context) {
		return new ActivityUserTable(context);
	}

	public AlbumTable getAlbumTable(Context context) {
		return new AlbumTable(context);
	}

	public CommentTable getCommentTable(Context context) {
		return new CommentTable(context);
	}

	public DistrictTable getDistrictTable(Context context) {
		return new DistrictTable(context);
	}

	public FriendTable getFriendTable(Context context) {
		return new FriendTable(context);
	}

	public MessageTable getMessageTable(Context context) {
		return new MessageTable(context);
	}

	public NewsTypeTable getNewsTypeTable(Context context) {
		return new NewsTypeTable(context);
	}

	public TagTable getTagTable(Context context) {
		return new TagTable(context);
	}

	public TeamChatTable getTeamChatTable(Context context) {
		return new TeamChatTable(context);
	}

	public TeamFileTable getTeamFileTable(Context context) {
		return new TeamFileTable(context);
	}

	public TeamNotifyTable getTeamNotifyTable(Context context) {
		return new TeamNotifyTable(context);
	}
}
