/*
 * Serializable holder of one practice log entry: its own id, team, author, title, content, time
 * span and a numeric type, with plain accessors and no checks.
 */
package com.dalvebex.hgzy.network.http.base;

import java.io.Serializable;

/**
 * 实践日志，logType 见 TeamLogType。
 */
public class TeamLogModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Identifier of the log entry itself, separate from teamID and userID.
	 */
	private String logUUID;

	private String teamID;

	private String userID;

	private String userName;

	private String logTitle;

	private String logContent;

	/**
	 * Begin and end times are text, with no ordering check between them.
	 */
	private String logBeginTime;

	private String logEndTime;

	/**
	 * Numeric type meant to match TeamLogType codes 1 to 3; any other int is stored as given.
	 */
	private int logType;

	public String getLogUUID() {
		return logUUID;
	}

	public void setLogUUID(String logUUID) {
		this.logUUID = logUUID;
	}

	public String getTeamID() {
		return teamID;
	}

	public void setTeamID(String teamID) {
		this.teamID = teamID;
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

	public String getLogTitle() {
		return logTitle;
	}

	public void setLogTitle(String logTitle) {
		this.logTitle = logTitle;
	}

	public String getLogContent() {
		return logContent;
	}

	public void setLogContent(String logContent) {
		this.logContent = logContent;
	}

	public String getLogBeginTime() {
		return logBeginTime;
	}

	public void setLogBeginTime(String logBeginTime) {
		this.logBeginTime = logBeginTime;
	}

	public String getLogEndTime() {
		return logEndTime;
	}

	public void setLogEndTime(String logEndTime) {
		this.logEndTime = logEndTime;
	}

	public int getLogType() {
		return logType;
	}

	public void setLogType(int logType) {
		this.logType = logType;
	}

}
