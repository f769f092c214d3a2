/*
 * Holds a team's roster, split into one leader and two lists for admins and ordinary members.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个团队的成员：团长、管理员和普通成员。
 */
public class GetTeamMemberListModel {

	private TeamMemberModel teamLeader;

	/**
	 * Both lists start out empty, but the setters accept any list, including null. The getters
	 * return the stored list itself, so callers share it and can change it.
	 */
	private List<TeamMemberModel> teamAdmins = new ArrayList<TeamMemberModel>();

	private List<TeamMemberModel> teamMembers = new ArrayList<TeamMemberModel>();

	public TeamMemberModel getTeamLeader() {
		return teamLeader;
	}

	public void setTeamLeader(TeamMemberModel teamLeader) {
		this.teamLeader = teamLeader;
	}

	public List<TeamMemberModel> getTeamAdmins() {
		return teamAdmins;
	}

	public void setTeamAdmins(List<TeamMemberModel> teamAdmins) {
		this.teamAdmins = teamAdmins;
	}

	public List<TeamMemberModel> getTeamMembers() {
		return teamMembers;
	}

	public void setTeamMembers(List<TeamMemberModel> teamMembers) {
		this.teamMembers = teamMembers;
	}
}
