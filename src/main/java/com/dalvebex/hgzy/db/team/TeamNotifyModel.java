/*
 * Holds one team notice for display and for team_notify_table, where ORMLite stores every field
 * except showDelete, keyed by noticeID. It is Serializable, so a whole notice can be passed on
 * through Java serialization.
 */
package com.dalvebex.hgzy.db.team;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A team notice of team/getNotice and team/saveGroupNotice, kept in team_notify_table by noticeID.
 * isRead is "0" (unread) or "1"; showDelete is only the list's edit state.
 */
@DatabaseTable(tableName = "team_notify_table")
public class TeamNotifyModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key; the table holds at most one row per noticeID.
	 */
	@DatabaseField(id = true)
	private String noticeID;

	/**
	 * The team the notice belongs to; TeamNotifyTable.queryByTeamID filters on it.
	 */
	@DatabaseField
	private String teamID;

	@DatabaseField
	private String noticeTitle;

	@DatabaseField
	private String noticeContent;

	@DatabaseField
	private String publisher;

	/**
	 * A String, and TeamNotifyTable sorts by it as text.
	 */
	@DatabaseField
	private String publishTime;

	/**
	 * A String, not a boolean; a new model holds null, which is neither "0" nor "1".
	 */
	@DatabaseField
	private String isRead;

	/**
	 * Not a DatabaseField, so it is not stored and is false on every model read from the table.
	 */
	private boolean showDelete;

	public TeamNotifyModel() {
	}

	public String getNoticeID() {
		return noticeID;
	}

	public void setNoticeID(String noticeID) {
		this.noticeID = noticeID;
	}

	public String getTeamID() {
		return teamID;
	}

	public void setTeamID(String teamID) {
		this.teamID = teamID;
	}

	public String getNoticeTitle() {
		return noticeTitle;
	}

	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}

	public String getNoticeContent() {
		return noticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public boolean isShowDelete() {
		return showDelete;
	}

	public void setShowDelete(boolean showDelete) {
		this.showDelete = showDelete;
	}
}
