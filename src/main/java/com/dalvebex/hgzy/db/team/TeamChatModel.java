/*
 * Maps one team to a row of teamChat_table through ORMLite, with teamID as the primary key that
 * TeamChatTable's queryById, update and delete match on. TeamChatTable.insert writes every
 * annotated field, while its insertAll writes only teamID, the name, logo, group id, teamNameFrist
 * and the three role flags. teamNameFrist is the sort key of TeamChatTable.queryByAll, and
 * teamGroupID is the lookup key of queryByGroupId.
 */
package com.dalvebex.hgzy.db.team;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.dalvebex.libs.db.BaseModel;

import java.io.Serializable;

@DatabaseTable(tableName = "teamChat_table")
public class TeamChatModel extends BaseModel implements Serializable {

	/**
	 * Fixed version for Java serialization; changing it makes objects serialized with the old
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key: insertOrUpdate and queryById find rows by it, and a second row with the same
	 * teamID cannot be created.
	 */
	@DatabaseField(id = true)
	private String teamID;
	
	@DatabaseField
	private String teamName;
	
	@DatabaseField
	private String teamLogoUrl;
	
	/**
	 * TeamChatTable.queryByGroupId matches on this column and returns only the first row when
	 * several teams share a value.
	 */
	@DatabaseField
	private String teamGroupID;
	
	/**
	 * TeamChatTable.insertAll fills this from teamName through Cn2Spell and ignores any value set
	 * here; queryByAll sorts on it ascending, so rows where it is null come first in SQLite's
	 * ordering.
	 */
	@DatabaseField
	private String teamNameFrist;
	
	@DatabaseField
	private String teamDescription;
	
	@DatabaseField
	private String teamNotice;
	
	@DatabaseField
	private String teamLocation;
	
	@DatabaseField
	private String teamType;
	
	@DatabaseField
	private String teamApplyType;
	
	/**
	 * Held as text, so ORMLite stores and compares it as a string rather than as a number.
	 */
	@DatabaseField
	private String teamMemberCount;
	
	/**
	 * These Boolean objects default to false but can be set to null. insertAll writes leader,
	 * admin and member as 1 or 0 (null as 0) and leaves the others unset.
	 */
	@DatabaseField
	private Boolean isCertified=false;
	
	@DatabaseField
	private Boolean leader=false;
	
	@DatabaseField
	private Boolean admin=false;
	
	@DatabaseField
	private String updateOn;
	
	@DatabaseField
	private String createOn;
	
	@DatabaseField
	private Boolean member=false;
	
	@DatabaseField
	private Boolean sign=false;
	
	/**
	 * Primitive floats default to 0 and cannot be null, unlike the Boolean flags above.
	 */
	@DatabaseField
	private float latitude;
	
	@DatabaseField
	private float longitude;
	
	@DatabaseField
	private int teamNoticeCount;
	
	@DatabaseField
	private String teamLeaderName;
	
	@DatabaseField
	private String teamLeaderImgUrl;
	
	/**
	 * Primitive long, 0 until set; insertAll never binds it.
	 */
	@DatabaseField
	private long updatTime;

	/**
	 * No-argument constructor ORMLite uses to create an instance before filling its fields from a
	 * row.
	 */
	public TeamChatModel() {

	}

	/**
	 * Leaves teamNameFrist and every field not passed at its default.
	 */
	public TeamChatModel(String teamID, String teamName, String teamLogoUrl,
			String teamGroupID) {
		super();
		this.teamID = teamID;
		this.teamName = teamName;
		this.teamLogoUrl = teamLogoUrl;
		this.teamGroupID = teamGroupID;
	}

	/**
	 * TeamChatTable.insert stores the teamNameFrist given here as it is, whereas insertAll
	 * replaces it with one computed from teamName.
	 */
	public TeamChatModel(String teamID, String teamName, String teamLogoUrl,
			String teamGroupID,String teamNameFrist) {
		super();
		this.teamID = teamID;
		this.teamName = teamName;
		this.teamLogoUrl = teamLogoUrl;
		this.teamGroupID = teamGroupID;
		this.teamNameFrist = teamNameFrist;
	}

	public String getTeamID() {
		return teamID;
	}

	public void setTeamID(String teamID) {
		this.teamID = teamID;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getTeamLogoUrl() {
		return teamLogoUrl;
	}

	public void setTeamLogoUrl(String teamLogoUrl) {
		this.teamLogoUrl = teamLogoUrl;
	}

	public String getTeamGroupID() {
		return teamGroupID;
	}

	public void setTeamGroupID(String teamGroupID) {
		this.teamGroupID = teamGroupID;
	}

	public String getTeamNameFrist() {
		return teamNameFrist;
	}

	public void setTeamNameFrist(String teamNameFrist) {
		this.teamNameFrist = teamNameFrist;
	}
	
	public String getTeamDescription() {
		return teamDescription;
	}

	public void setTeamDescription(String teamDescription) {
		this.teamDescription = teamDescription;
	}

	public String getTeamNotice() {
		return teamNotice;
	}

	public void setTeamNotice(String teamNotice) {
		this.teamNotice = teamNotice;
	}

	public String getTeamLocation() {
		return teamLocation;
	}

	public void setTeamLocation(String teamLocation) {
		this.teamLocation = teamLocation;
	}

	public String getTeamType() {
		return teamType;
	}

	public void setTeamType(String teamType) {
		this.teamType = teamType;
	}

	public String getTeamApplyType() {
		return teamApplyType;
	}

	public void setTeamApplyType(String teamApplyType) {
		this.teamApplyType = teamApplyType;
	}

	public String getTeamMemberCount() {
		return teamMemberCount;
	}

	public void setTeamMemberCount(String teamMemberCount) {
		this.teamMemberCount = teamMemberCount;
	}

	public Boolean getIsCertified() {
		return isCertified;
	}

	public void setIsCertified(Boolean isCertified) {
		this.isCertified = isCertified;
	}

	public Boolean getLeader() {
		return leader;
	}

	public void setLeader(Boolean leader) {
		this.leader = leader;
	}

	public Boolean getAdmin() {
		return admin;
	}

	public void setAdmin(Boolean admin) {
		this.admin = admin;
	}
	
	public String getUpdateOn() {
		return updateOn;
	}

	public void setUpdateOn(String updateOn) {
		this.updateOn = updateOn;
	}

	public String getCreateOn() {
		return createOn;
	}

	public void setCreateOn(String createOn) {
		this.createOn = createOn;
	}

	public Boolean getMember() {
		return member;
	}

	public void setMember(Boolean member) {
		this.member = member;
	}

	public Boolean getSign() {
		return sign;
	}

	public void setSign(Boolean sign) {
		this.sign = sign;
	}

	
	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	
	public int getTeamNoticeCount() {
		return teamNoticeCount;
	}

	public void setTeamNoticeCount(int teamNoticeCount) {
		this.teamNoticeCount = teamNoticeCount;
	}

	

	public String getTeamLeaderName() {
		return teamLeaderName;
	}

	public void setTeamLeaderName(String teamLeaderName) {
		this.teamLeaderName = teamLeaderName;
	}

	public String getTeamLeaderImgUrl() {
		return teamLeaderImgUrl;
	}

	public void setTeamLeaderImgUrl(String teamLeaderImgUrl) {
		this.teamLeaderImgUrl = teamLeaderImgUrl;
	}

	public long getUpdatTime() {
		return updatTime;
	}

	public void setUpdatTime(long updatTime) {
		this.updatTime = updatTime;
	}

	

}
