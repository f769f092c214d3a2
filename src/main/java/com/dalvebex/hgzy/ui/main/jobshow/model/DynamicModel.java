/*
 * Holds one list row, and the row's view type decides which fields matter. A Dynamic row carries
 * the show's data, such as its ID, author, description, image, tags, topic, counts and likers,
 * plus the spread flag that DynamicViewItem uses to expand the description. A comment row carries
 * a single CommentModel. CommentListViewItem uses the show ID and comment count to open the detail
 * page. The view type is fixed at construction, and the adapter reads it on every bind to pick the
 * row class.
 */
package com.dalvebex.hgzy.ui.main.jobshow.model;

import com.dalvebex.hgzy.db.jobshow.ActivityUserModel;
import com.dalvebex.hgzy.db.jobshow.CommentModel;
import com.dalvebex.hgzy.ui.main.jobshow.adapter.DynamicAdapter;
import com.garvolix.label.model.TagInfoModel;

import java.util.List;

/**
 * 技能秀列表的一行：秀本身（Dynamic）、一条评论、查看全部评论或分隔线，由viewType区分
 */
public class DynamicModel {

	/**
	 * Has no setter. To change a row's kind, replace the model.
	 */
	private DynamicAdapter.ViewType viewType;

	private String actID;
	private String actUserImageUrl;
	private String actDescription;
	private String actImageUrl;
	private String actType;
	private String createBy;
	private String creator;
	/** 相对时间的文字，如“3分钟前” */
	private String createOn;
	/**
	 * Read through getLike. It drives the like button's selected state and red text color.
	 */
	private boolean like;
	private String privacy;
	private String priceInfo;
	/**
	 * Both counts are shown exactly as stored. Nothing here keeps them in step with actLikeUser or
	 * commentList.
	 */
	private int actLikeCount;
	private int actCommentCount;
	private String topicID;
	private String topicName;
	/**
	 * May be null. DynamicViewItem then treats the show as having no likers.
	 */
	private List<ActivityUserModel> actLikeUser;
	/**
	 * A null or empty list hides the whole tag row.
	 */
	private List<TagInfoModel> actTags;
	/**
	 * DynamicViewItem never reads this list. Comment rows read commentModel instead.
	 */
	private List<CommentModel> commentList;
	/** 评论行的评论 */
	private CommentModel commentModel;
	/** 描述是否展开 */
	private boolean spread;

	/**
	 * The view type must not be null, because DynamicAdapter calls ordinal() on it for every
	 * position.
	 */
	public DynamicModel(DynamicAdapter.ViewType viewType) {
		this.viewType = viewType;
	}

	public DynamicAdapter.ViewType getViewType() {
		return viewType;
	}

	/**
	 * CommentListViewItem passes this ID to JobShowDetailActivity, so comment-count rows need it
	 * set too.
	 */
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

	public List<ActivityUserModel> getActLikeUser() {
		return actLikeUser;
	}

	public void setActLikeUser(List<ActivityUserModel> actLikeUser) {
		this.actLikeUser = actLikeUser;
	}

	public List<TagInfoModel> getActTags() {
		return actTags;
	}

	public void setActTags(List<TagInfoModel> actTags) {
		this.actTags = actTags;
	}

	public List<CommentModel> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<CommentModel> commentList) {
		this.commentList = commentList;
	}

	public CommentModel getCommentModel() {
		return commentModel;
	}

	public void setCommentModel(CommentModel commentModel) {
		this.commentModel = commentModel;
	}

	/**
	 * DynamicViewItem reads this flag only when the description is judged long.
	 */
	public boolean isSpread() {
		return spread;
	}

	/**
	 * The new value shows only on the next bind of this row, because the row does not refresh
	 * itself.
	 */
	public void setSpread(boolean spread) {
		this.spread = spread;
	}
}
