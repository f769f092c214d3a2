/*
 * Holds one team member's ID, name, avatar URL, phone, IM user name and position type, and
 * implements Serializable with a fixed serialVersionUID.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.model;

import com.dalvebex.hgzy.network.http.base.TeamMembers;

import java.io.Serializable;

/**
 * 团队里的一个成员及其职位。
 */
public class TeamMemberModel implements Serializable {

	/**
	 * Kept at 1 so serialized instances stay readable while the fields remain compatible; a change
	 * to the fields that breaks compatibility needs a new value.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Passed to onGetMemberDetail when a member cell in the detail grid is tapped.
	 */
	private String teamMemberID;

	private String teamMemberName;

	/** 头像地址 */
	private String teamMemberImgUrl;

	private String teamMemberPhone;

	private String imUserName;

	/**
	 * The member rows compare this with TeamMembers.PositionType.Leader and Admin to choose a
	 * label; it may be null.
	 */
	private TeamMembers.PositionType teamMemberType;

	public String getTeamMemberID() {
		return teamMemberID;
	}

	public void setTeamMemberID(String teamMemberID) {
		this.teamMemberID = teamMemberID;
	}

	public String getTeamMemberName() {
		return teamMemberName;
	}

	public void setTeamMemberName(String teamMemberName) {
		this.teamMemberName = teamMemberName;
	}

	public String getTeamMemberImgUrl() {
		return teamMemberImgUrl;
	}

	public void setTeamMemberImgUrl(String teamMemberImgUrl) {
		this.teamMemberImgUrl = teamMemberImgUrl;
	}

	public String getTeamMemberPhone() {
		return teamMemberPhone;
	}

	public void setTeamMemberPhone(String teamMemberPhone) {
		this.teamMemberPhone = teamMemberPhone;
	}

	public String getImUserName() {
		return imUserName;
	}

	public void setImUserName(String imUserName) {
		this.imUserName = imUserName;
	}

	public TeamMembers.PositionType getTeamMemberType() {
		return teamMemberType;
	}

	public void setTeamMemberType(TeamMembers.PositionType teamMemberType) {
		this.teamMemberType = teamMemberType;
	}
}
