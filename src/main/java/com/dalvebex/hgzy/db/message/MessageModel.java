/*
 * Holds one item of the notice list: who sent it, what it concerns and when. ORMLite stores every
 * field, with noticeID as the key.
 */
package com.dalvebex.hgzy.db.message;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A notice or message of notice/read, kept in message_table by noticeID.
 */
@DatabaseTable(tableName = "message_table")
public class MessageModel {

	/**
	 * Primary key; the table holds at most one row per noticeID.
	 */
	@DatabaseField(id = true)
	private String noticeID;

	/**
	 * The sender; the sender's name and image are kept in this same row.
	 */
	@DatabaseField
	private String fromUserID;

	@DatabaseField
	private String fromUserName;

	@DatabaseField
	private String fromUserImageUrl;

	/**
	 * Id of the team or activity the notice is about.
	 */
	@DatabaseField
	private String relativeID;

	/**
	 * Display name of the team or activity that relativeID points to.
	 */
	@DatabaseField
	private String relativeName;

	@DatabaseField
	private String noticeTitle;

	@DatabaseField
	private String noticeContent;

	/**
	 * A MessageType value.
	 */
	@DatabaseField
	private String noticeType;

	/**
	 * Kept as the text it was given; nothing here parses it.
	 */
	@DatabaseField
	private String createOn;

	/**
	 * 0 for a notice, 1 for a message.
	 */
	@DatabaseField
	private int type;

	/**
	 * A new model has type 0, so it counts as a notice until setType(1) is called.
	 */
	public MessageModel() {
	}

	public String getNoticeID() {
		return noticeID;
	}

	public void setNoticeID(String noticeID) {
		this.noticeID = noticeID;
	}

	public String getFromUserID() {
		return fromUserID;
	}

	public void setFromUserID(String fromUserID) {
		this.fromUserID = fromUserID;
	}

	public String getFromUserName() {
		return fromUserName;
	}

	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}

	public String getFromUserImageUrl() {
		return fromUserImageUrl;
	}

	public void setFromUserImageUrl(String fromUserImageUrl) {
		this.fromUserImageUrl = fromUserImageUrl;
	}

	public String getRelativeID() {
		return relativeID;
	}

	public void setRelativeID(String relativeID) {
		this.relativeID = relativeID;
	}

	public String getRelativeName() {
		return relativeName;
	}

	public void setRelativeName(String relativeName) {
		this.relativeName = relativeName;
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

	public String getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}

	public String getCreateOn() {
		return createOn;
	}

	public void setCreateOn(String createOn) {
		this.createOn = createOn;
	}

	/**
	 * Returns the stored int as is; values other than 0 and 1 are not rejected.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
