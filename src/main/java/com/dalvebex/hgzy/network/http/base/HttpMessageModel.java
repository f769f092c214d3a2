/*
 * Data holder for one notice or message from the server: sender, related item, title, content,
 * type and creation time, all strings with plain accessors. Unlike most models in this package it
 * is not Serializable.
 */
package com.dalvebex.hgzy.network.http.base;

/**
 * 服务器的通知或消息，字段名即 JSON 的 key。
 */
public class HttpMessageModel {

	private String noticeID;

	/**
	 * Sender of the notice, given by id, name and image address.
	 */
	private String fromUserID;

	private String fromUserName;

	private String fromUserImageUrl;

	/**
	 * Id and name of the related item, kept as the server sends them.
	 */
	private String relativeID;

	private String relativeName;

	private String noticeTitle;

	private String noticeContent;

	/**
	 * Type kept as raw text; no enum or check is applied here.
	 */
	private String noticeType;

	/**
	 * Creation time as the server's text, not parsed.
	 */
	private String createOn;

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

}
