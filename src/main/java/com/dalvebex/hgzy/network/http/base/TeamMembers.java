/*
 * One entry of a member update: a user id and the position to give that user.
 */
package com.dalvebex.hgzy.network.http.base;

/**
 * team/updateMembers 里的一项：把 userID 的成员设为 postionType（PositionType 的值）。
 */
public class TeamMembers {

	private String userID;

	/**
	 * Position is kept as text while PositionType holds ints, so the int from getValue has to be
	 * turned into text to store here.
	 */
	private String postionType;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getPostionType() {
		return postionType;
	}

	public void setPostionType(String postionType) {
		this.postionType = postionType;
	}

	/**
	 * 成员在团队中的职位，Delete 表示移出团队。
	 */
	public enum PositionType {
		/**
		 * Numeric codes 1 to 4 in declaration order.
		 */
		Leader(1), Admin(2), Member(3), Delete(4);

		private int value;

		private PositionType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
