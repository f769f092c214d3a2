/*
 * Holds one activity for both the network layer and activity_table. ORMLite stores only the fields
 * marked with DatabaseField, keyed by actID. The three lists are not columns, so they are null on
 * a model read back from the table and must be filled from the like-user, tag and comment rows
 * that carry the same actID. isRecommend, isFriend and teamIDs are the values
 * ActivityTable.deleteAll(boolean, boolean, String) filters on to clear one feed's rows.
 */
package com.dalvebex.hgzy.db.jobshow;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * A job show (activity) as the activity feeds send it. The likers, tags and comments are kept in
 * their own tables; isRecommend, isFriend and teamIDs are local marks of the feed it was cached from.
 */
@DatabaseTable(tableName = "activity_table")
public class ActivityModel {

	/**
	 * The primary key, so createOrUpdate in ActivityTable replaces an activity already stored
	 * under the same actID instead of adding a second row.
	 */
	@DatabaseField(id = true)
	private String actID;

	@DatabaseField
	private String actUserImageUrl;

	@DatabaseField
	private String actDescription;

	@DatabaseField
	private String actImageUrl;

	@DatabaseField
	private String actType;

	/**
	 * userID of the creator.
	 */
	@DatabaseField
	private String createBy;

	/**
	 * Name of the creator.
	 */
	@DatabaseField
	private String creator;

	/**
	 * Kept as the text it was given; nothing here parses it as a time.
	 */
	@DatabaseField
	private String createOn;

	/**
	 * True when the current user likes it.
	 */
	@DatabaseField
	private boolean like;

	@DatabaseField
	private String privacy;

	@DatabaseField
	private String priceInfo;

	/**
	 * Both counts are stored as given and are not recomputed from actLikeUser or actComments.
	 */
	@DatabaseField
	private int actLikeCount;

	@DatabaseField
	private int actCommentCount;

	@DatabaseField
	private String topicID;

	@DatabaseField
	private String topicName;

	/**
	 * No DatabaseField, so this is not persisted; ActivityUserModel rows with the same actID hold
	 * these users.
	 */
	private List<ActivityUserModel> actLikeUser;

	/**
	 * Also not persisted; TagModel rows with the same actID hold the tags.
	 */
	private List<TagModel> actTags;

	/**
	 * Also not persisted; CommentModel rows with the same actID hold the comments.
	 */
	private List<CommentModel> actComments;

	@DatabaseField
	private boolean isRecommend;

	@DatabaseField
	private boolean isFriend;

	/**
	 * ActivityTable deletes by this value only when the stored string equals its argument exactly.
	 */
	@DatabaseField
	private String teamIDs;

	public ActivityModel() {
	}

	public String getActID() {
		return actID;
	}

	public void setActID(String actID) {
		this.actID = actID;
	}

	public String getActUserImageUrl() {
		return actUserImageUrl;
	}

	public void setActUserImageUrl(String actUserImageUrl) {
		this.actUserImageUrl = actUserImageUrl;
	}

	public String getActDescription() {
		return actDescription;
	}

	public void setActDescription(String actDescription) {
		this.actDescription = actDescription;
	}

	public String getActImageUrl() {
		return actImageUrl;
	}

	public void setActImageUrl(String actImageUrl) {
		this.actImageUrl = actImageUrl;
	}

	public String getActType() {
		return actType;
	}

	public void setActType(String actType) {
		this.actType = actType;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreateOn() {
		return createOn;
	}

	public void setCreateOn(String createOn) {
		this.createOn = createOn;
	}

	public boolean getLike() {
		return like;
	}

	public void setLike(boolean like) {
		this.like = like;
	}

	public String getPrivacy() {
		return privacy;
	}

	public void setPrivacy(String privacy) {
		this.privacy = privacy;
	}

	public String getPriceInfo() {
		return priceInfo;
	}

	public void setPriceInfo(String priceInfo) {
		this.priceInfo = priceInfo;
	}

	public int getActLikeCount() {
		return actLikeCount;
	}

	public void setActLikeCount(int actLikeCount) {
		this.actLikeCount = actLikeCount;
	}

	public int getActCommentCount() {
		return actCommentCount;
	}

	public void setActCommentCount(int actCommentCount) {
		this.actCommentCount = actCommentCount;
	}

	public String getTopicID() {
		return topicID;
	}

	public void setTopicID(String topicID) {
		this.topicID = topicID;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	/**
	 * Null on a model loaded from activity_table until the caller sets it.
	 */
	public List<ActivityUserModel> getActLikeUser() {
		return actLikeUser;
	}

	public void setActLikeUser(List<ActivityUserModel> actLikeUser) {
		this.actLikeUser = actLikeUser;
	}

	public List<TagModel> getActTags() {
		return actTags;
	}

	public void setActTags(List<TagModel> actTags) {
		this.actTags = actTags;
	}

	public List<CommentModel> getActComments() {
		return actComments;
	}

	public void setActComments(List<CommentModel> actComments) {
		this.actComments = actComments;
	}

	public boolean getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(boolean isRecommend) {
		this.isRecommend = isRecommend;
	}

	public boolean getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}

	public String getTeamIDs() {
		return teamIDs;
	}

	public void setTeamIDs(String teamIDs) {
		this.teamIDs = teamIDs;
	}
}
