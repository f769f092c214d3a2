/*
 * Serializable profile of one user, as carried by HttpUserResult and HttpUserListResult: identity
 * and chat login fields, teacher and student attributes, counts, location, and nested tag, task,
 * skill and team lists. Every accessor only reads or assigns its own field, so nothing here
 * derives, validates or keeps fields in step. Fields that are never set keep Java defaults: null
 * for objects, 0 for numbers and false for follow.
 */
package com.dalvebex.hgzy.network.http.base;

import com.dalvebex.hgzy.db.team.TeamChatModel;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 */
public class HttpUserModel implements Serializable {

	/**
	 * Java serialization checks this value on read. While it stays 1, data written before a field
	 * was added or removed still loads, and new fields take their defaults; changing a field's
	 * type breaks reading. Every field, including the element types of the lists, must itself be
	 * serializable, or writing the object throws NotSerializableException.
	 */
	private static final long serialVersionUID = 1L;

	private String key;
	private String userID;
	private String userName;
	private String imUserName;
	private String chatPassword;
	private String userImgUrl;
	private String userBgImgUrl;
	/**
	 * Held as a String, unlike int counts such as followCount, so arithmetic or sorting on it
	 * needs parsing first; favoritesCount and salary are Strings too.
	 */
	private String userLikeCount;
	private String salary;
	/**
	 * A plain int with no check here; this class does not enforce which of the teacher or student
	 * fields are filled for a given value.
	 */
	private int userType;
	
	/**教师属性**/
	private String teacherSchool;
	/**
	 * The teacher fields and the student fields below are independent, and both sets can be filled
	 * at once.
	 */
	private String teacherDepartment;
	private String teacherPosition;
	/**
	 * 学生属性
	 */
	private String userDepartment;
	private String userProfessional;
	private String userPhone;
	private String userIdentity;
	private String userGender;
	private String userHomeTown;
	private String userLocation;
	private String userDescription;
	/**
	 * These codes sit beside the text fields userHomeTown and userLocation; no setter keeps a name
	 * in step with its code.
	 */
	private String userHomeTownCode;
	private String userLocationCode;
	/**
	 * 该学生所在的学校
	 */
	private String userSchool;
	/**
	 * 学历
	 */
	private String userEducation;

	/**
	 * 用户某一些类型下的标签集合
	 */
	private List<HttpUserTagModel> userTags;
	private int userAge;
	/**
	 * Stored as a String next to the int userAge, and neither is computed from the other, so the
	 * two can disagree.
	 */
	private String userBirthYear;
	// 用户与登陆用户之间的距离
	private int userDistance;
	// 用户信息的最后更新时间
	private long updateOn;

	// 用户参与的任务列表，最新的一个/多个
	private List<HttpUserTaskModel> userTasks;
	// 用户的技能列表，可以为空
	private List<HttpUserSkillModel> userSkills;
	// 用户参加的活动总数
	private int userActivityCount;
	// 账户所在的私信组
	private List<TeamChatModel> teams;

	/**
	 * 电话号码是否对其它用户隐藏
	 */
	private int isPhonePrivacy;
	
	/**
	 * 用户相互关系的好友个数
	 */
	private int mutualFriendCount;
	
	/**
	 * 关注总人数
	 */
	private int followCount;
	/**
	 * 徒弟总人数
	 */
	private int prenticeCount;
	//是否关注也该用户
	private boolean follow;
	//收藏活动个数
	private String favoritesCount;
	/**
	 * A float keeps about 7 significant digits; near 116 degrees the step between adjacent floats
	 * is 2^-17, about 0.0000076 degrees.
	 */
	private float lastLongitude;
	private float lastLatitude;
	
	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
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

	public String getUserBgImgUrl() {
		return userBgImgUrl;
	}

	public void setUserBgImgUrl(String userBgImgUrl) {
		this.userBgImgUrl = userBgImgUrl;
	}

	public String getUserLikeCount() {
		return userLikeCount;
	}

	public void setUserLikeCount(String userLikeCount) {
		this.userLikeCount = userLikeCount;
	}

	public String getUserIdentity() {
		return userIdentity;
	}

	public void setUserIdentity(String userIdentity) {
		this.userIdentity = userIdentity;
	}

	public String getUserGender() {
		return userGender;
	}

	public void setUserGender(String userGender) {
		this.userGender = userGender;
	}

	public String getUserHomeTown() {
		return userHomeTown;
	}

	public void setUserHomeTown(String userHomeTown) {
		this.userHomeTown = userHomeTown;
	}

	public String getUserLocation() {
		return userLocation;
	}

	public void setUserLocation(String userLocation) {
		this.userLocation = userLocation;
	}

	public String getUserDescription() {
		return userDescription;
	}

	public void setUserDescription(String userDescription) {
		this.userDescription = userDescription;
	}

	/**
	 * Returns the stored list itself, and setUserTags stores the caller's list, so a change
	 * through either reference shows in this object; the same holds for userTasks, userSkills and
	 * teams.
	 */
	public List<HttpUserTagModel> getUserTags() {
		return userTags;
	}

	public void setUserTags(List<HttpUserTagModel> userTags) {
		this.userTags = userTags;
	}

	public int getUserAge() {
		return userAge;
	}

	public void setUserAge(int userAge) {
		this.userAge = userAge;
	}

	/**
	 * The unit of this int distance is not fixed by this class.
	 */
	public int getUserDistance() {
		return userDistance;
	}

	public void setUserDistance(int userDistance) {
		this.userDistance = userDistance;
	}

	/**
	 * The unit and epoch are not fixed here; the value is stored exactly as set.
	 */
	public long getUpdateOn() {
		return updateOn;
	}

	public void setUpdateOn(long updateOn) {
		this.updateOn = updateOn;
	}

	public List<HttpUserTaskModel> getUserTasks() {
		return userTasks;
	}

	public void setUserTasks(List<HttpUserTaskModel> userTasks) {
		this.userTasks = userTasks;
	}

	public List<HttpUserSkillModel> getUserSkills() {
		return userSkills;
	}

	public void setUserSkills(List<HttpUserSkillModel> userSkills) {
		this.userSkills = userSkills;
	}

	public String getUserBirthYear() {
		return userBirthYear;
	}

	public void setUserBirthYear(String userBirthYear) {
		this.userBirthYear = userBirthYear;
	}

	public int getUserActivityCount() {
		return userActivityCount;
	}

	public void setUserActivityCount(int userActivityCount) {
		this.userActivityCount = userActivityCount;
	}

	public List<TeamChatModel> getTeams() {
		return teams;
	}

	public void setTeams(List<TeamChatModel> teams) {
		this.teams = teams;
	}

	public String getUserSchool() {
		return userSchool;
	}

	public void setUserSchool(String userSchool) {
		this.userSchool = userSchool;
	}

	public String getUserEducation() {
		return userEducation;
	}

	public void setUserEducation(String userEducation) {
		this.userEducation = userEducation;
	}

	/**
	 * This is an int flag rather than a boolean, and this class gives no meaning to particular
	 * values.
	 */
	public int getIsPhonePrivacy() {
		return isPhonePrivacy;
	}

	public void setIsPhonePrivacy(int isPhonePrivacy) {
		this.isPhonePrivacy = isPhonePrivacy;
	}

	public int getMutualFriendCount() {
		return mutualFriendCount;
	}

	public void setMutualFriendCount(int mutualFriendCount) {
		this.mutualFriendCount = mutualFriendCount;
	}

	public String getChatPassword() {
		return chatPassword;
	}

	public void setChatPassword(String chatPassword) {
		this.chatPassword = chatPassword;
	}

	public String getImUserName() {
		return imUserName;
	}

	public void setImUserName(String imUserName) {
		this.imUserName = imUserName;
	}

	public int getPrenticeCount() {
		return prenticeCount;
	}

	public void setPrenticeCount(int prenticeCount) {
		this.prenticeCount = prenticeCount;
	}

	public int getFollowCount() {
		return followCount;
	}

	public void setFollowCount(int followCount) {
		this.followCount = followCount;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	/**
	 * The password field is declared further down, below these accessors; Java lets methods use a
	 * field declared later in the class.
	 */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	private String password;

	/**
	 * This boolean getter is named isFollow, unlike getIsPhonePrivacy, which returns an int.
	 */
	public boolean isFollow() {
		return follow;
	}

	public void setFollow(boolean follow) {
		this.follow = follow;
	}

	public String getFavoritesCount() {
		return favoritesCount;
	}

	public void setFavoritesCount(String favoritesCount) {
		this.favoritesCount = favoritesCount;
	}

	public String getUserHomeTownCode() {
		return userHomeTownCode;
	}

	public void setUserHomeTownCode(String userHomeTownCode) {
		this.userHomeTownCode = userHomeTownCode;
	}

	public String getUserLocationCode() {
		return userLocationCode;
	}

	public void setUserLocationCode(String userLocationCode) {
		this.userLocationCode = userLocationCode;
	}

	private int userFriendCount; // 用户认识的人总数
	/**
	 * Set on its own: nothing ties this count to the size of the teams list.
	 */
	private int userTeamCount;

	public int getUserFriendCount() {
		return userFriendCount;
	}

	public void setUserFriendCount(int userFriendCount) {
		this.userFriendCount = userFriendCount;
	}

	public int getUserTeamCount() {
		return userTeamCount;
	}

	public void setUserTeamCount(int userTeamCount) {
		this.userTeamCount = userTeamCount;
	}

	public float getLastLongitude() {
		return lastLongitude;
	}

	public void setLastLongitude(float lastLongitude) {
		this.lastLongitude = lastLongitude;
	}

	public float getLastLatitude() {
		return lastLatitude;
	}

	public void setLastLatitude(float lastLatitude) {
		this.lastLatitude = lastLatitude;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getTeacherSchool() {
		return teacherSchool;
	}

	public void setTeacherSchool(String teacherSchool) {
		this.teacherSchool = teacherSchool;
	}

	public String getTeacherDepartment() {
		return teacherDepartment;
	}

	public void setTeacherDepartment(String teacherDepartment) {
		this.teacherDepartment = teacherDepartment;
	}

	public String getTeacherPosition() {
		return teacherPosition;
	}

	public void setTeacherPosition(String teacherPosition) {
		this.teacherPosition = teacherPosition;
	}

	public String getUserDepartment() {
		return userDepartment;
	}

	public void setUserDepartment(String userDepartment) {
		this.userDepartment = userDepartment;
	}

	public String getUserProfessional() {
		return userProfessional;
	}

	public void setUserProfessional(String userProfessional) {
		this.userProfessional = userProfessional;
	}
	

}
