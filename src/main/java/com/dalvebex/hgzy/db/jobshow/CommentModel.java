/*
 * One comment on an activity, linked to it by actID and stored under its own commentID.
 */
package com.dalvebex.hgzy.db.jobshow;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A comment on an activity (actComments of ActivityModel, the reply of activity/sendComment), kept
 * in comment_table. replyUserName is set when the comment answers another one.
 */
@DatabaseTable(tableName = "comment_table")
public class CommentModel {

	/**
	 * Primary key; the table holds at most one row per commentID.
	 */
	@DatabaseField(id = true)
	private String commentID;

	/**
	 * Equals the actID of the ActivityModel the comment belongs to.
	 */
	@DatabaseField
	private String actID;

	@DatabaseField
	private String commentContent;

	/**
	 * The author of the comment; the author's name and image are stored beside this id.
	 */
	@DatabaseField
	private String commentUserID;

	@DatabaseField
	private String commentUserName;

	@DatabaseField
	private String commentUserImageUrl;

	/**
	 * Holds the name, not the id, of the user being answered.
	 */
	@DatabaseField
	private String replyUserName;

	/**
	 * Kept as the text it was given.
	 */
	@DatabaseField
	private String createOn;

	public CommentModel() {
	}

	/**
	 * The accessors below neither check nor change the values they pass through.
	 */
	public String getCommentID() {
		return commentID;
	}

	public void setCommentID(String commentID) {
		this.commentID = commentID;
	}

	public String getActID() {
		return actID;
	}

	public void setActID(String actID) {
		this.actID = actID;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public String getCommentUserID() {
		return commentUserID;
	}

	public void setCommentUserID(String commentUserID) {
		this.commentUserID = commentUserID;
	}

	public String getCommentUserName() {
		return commentUserName;
	}

	public void setCommentUserName(String commentUserName) {
		this.commentUserName = commentUserName;
	}

	public String getCommentUserImageUrl() {
		return commentUserImageUrl;
	}

	public void setCommentUserImageUrl(String commentUserImageUrl) {
		this.commentUserImageUrl = commentUserImageUrl;
	}

	public String getReplyUserName() {
		return replyUserName;
	}

	public void setReplyUserName(String replyUserName) {
		this.replyUserName = replyUserName;
	}

	public String getCreateOn() {
		return createOn;
	}

	public void setCreateOn(String createOn) {
		this.createOn = createOn;
	}
}
