/*
 * Notification kinds, each with a three-digit string code from getType. The first digit groups the
 * codes: 0 system, 2 user, 3 friend, 4 activity, 5 team, 6 task, 7 job, 9 other.
 */
package com.dalvebex.hgzy.network.http.base;

public enum MessageType {
	NOTICE_SYSTEM("001"),NOTICE_USER("201"),NOTICE_USER_LIKE("202"),NOTICE_USER_FAVORITE("203"),NOTICE_USER_ADD("204"),
	NOTICE_FRIEND("301"),NOTICE_FRIEND_ADD("302"),NOTICE_FRIEND_REMOVE("303"),NOTICE_ACTIVITY("401"),NOTICE_ACTIVITY_LIKE("402"),
	NOTICE_ACTIVITY_COMMENT("403"),NOTICE_TEAM("501"),NOTICE_TEAM_ADD("502"),NOTICE_TEAM_APPLY("503"),
	NOTICE_TEAM_LEAVE("504"),NOTICE_TEAM_REMOVE("505"),NOTICE_TEAM_DISSOLVE("506"),NOTICE_TEAM_INVITE_SUCCESS("507"),NOTICE_TASK("601"),NOTICE_TASK_LIKE("602"),
	NOTICE_JOB("701"),NOTICE_OTHER("901");

	
	/**
	 * Kept as a String so that "001" keeps its leading zeros, since Integer.parseInt("001") gives
	 * 1; match codes with equals against getType.
	 */
	private String type;
	private MessageType(String type) {
		this.type=type;
	}
	public String getType() {
		return type;
	}
	
	
}
