package com.dalvebex.hgzy.db.friend;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A friend of the user, kept in friend_table by userID. The server sends it under these field
 * names (im/getInfo, user/applyFriend); userNameFrist is the first-letter sort key.
 */
@DatabaseTable(tableName = "friend_table")
public class FriendModel {

	@DatabaseField(id = true)
	private String userID;

	@DatabaseField
	private String userName;

	@DatabaseField
	private String userNameFrist;

	@DatabaseField
	private String userPhone;

	@DatabaseField
	private String userHeaderUrl;

	/**
	 * Chat account name; single chat messages are matched to the friend by it.
	 */
	@DatabaseField
	private String imUserName;

	public FriendModel() {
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

	public String getUserNameFrist() {
		return userNameFrist;
	}

	public void setUserNameFrist(String userNameFrist) {
		this.userNameFrist = userNameFrist;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserHeaderUrl() {
		return userHeaderUrl;
	}

	public void setUserHeaderUrl(String userHeaderUrl) {
		this.userHeaderUrl = userHeaderUrl;
	}

	public String getImUserName() {
		return imUserName;
	}

	public void setImUserName(String imUserName) {
		this.imUserName = imUserName;
	}
}
