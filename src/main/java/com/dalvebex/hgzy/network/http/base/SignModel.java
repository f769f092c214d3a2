/*
 * Serializable record of one sign-in: the team, the user with name and image address, and when and
 * where it happened, all as strings with plain accessors.
 */
package com.dalvebex.hgzy.network.http.base;

import java.io.Serializable;

/**
 * 一次签到
 */
public class SignModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String teamID;

	private String userID;

	private String userName;

	private String userImgUrl;

	/**
	 * Time and location are text from the server and are not parsed here.
	 */
	private String signTime;

	private String signLocation;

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

	public String getUserImgUrl() {
		return userImgUrl;
	}

	public void setUserImgUrl(String userImgUrl) {
		this.userImgUrl = userImgUrl;
	}

	public String getSignTime() {
		return signTime;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}

	public String getSignLocation() {
		return signLocation;
	}

	public void setSignLocation(String signLocation) {
		this.signLocation = signLocation;
	}

}
