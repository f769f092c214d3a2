/*
 * One like of one activity: which user liked which activity, with the name and image shown for
 * that user.
 */
package com.dalvebex.hgzy.db.jobshow;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A user who liked an activity (actLikeUser of ActivityModel), kept in activity_user_table.
 */
@DatabaseTable(tableName = "activity_user_table")
public class ActivityUserModel {

	/**
	 * Generated by the database on insert, so nothing stops the same user and actID from being
	 * stored twice.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * Equals the actID of the liked ActivityModel; ActivityUserTable queries by this column.
	 */
	@DatabaseField
	private String actID;

	@DatabaseField
	private String userID;

	@DatabaseField
	private String userName;

	@DatabaseField
	private String userImgUrl;

	public ActivityUserModel() {
	}

	public String getActID() {
		return actID;
	}

	public void setActID(String actID) {
		this.actID = actID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserImgUrl() {
		return userImgUrl;
	}

	public void setUserImgUrl(String userImgUrl) {
		this.userImgUrl = userImgUrl;
	}
}
