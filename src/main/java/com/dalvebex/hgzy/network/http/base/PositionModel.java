/*
 * Plain bean for one job position: name, place, degree and type, a list of PositionBlip entries,
 * the publisher and the publisher's company, the position's own company, a description, an
 * address, counts and salary. Accessors only read or assign single fields, so nothing here checks
 * one field against another or derives one from another. Unlike HttpUserModel, it does not
 * implement Serializable.
 */
package com.dalvebex.hgzy.network.http.base;

import java.util.List;

public class PositionModel  {
	/**
	 * 职位id
	 */
	private String positionID;
	/**
	 * 职位名
	 */
	private String positionName;
	/**
	 * 工作地址
	 */
	private String workingPlace;
	/**
	 * 最低学历
	 */
	private String highestDegree;
	/**
	 * 职位类型
	 */
	private int positionType;
	/**
	 * 简介
	 */
	private List<PositionBlip> positionBlips;
	/**
	 * 发布人uid
	 */
	private String publisherID;
	/**
	 * 发布人名字
	 */
	private String publisherUserName;
	/**
	 * 发布人所在公司id
	 */
	private String publisherOwnedCompanyID;
	/**
	 * Paired with publisherOwnedCompanyID; the position's own company is held separately in
	 * positionOwnedCompanyID and positionOwnedCompanyName, and the two pairs may name different
	 * companies.
	 */
	private String publisherOwnedCompanyName;
	/**
	 * 发布人头像
	 */
	private String publisherImgUrl;
	/**
	 * 发布人职位描述
	 */
	private String publisherDuty;
	/**
	 * 发布日期
	 */
	private long publishDate;
	/**
	 * 兼职职位所在公司id
	 */
	private String positionOwnedCompanyID;
	/**
	 * 兼职职位所在公司名称
	 */
	private String positionOwnedCompanyName;
	/**
	 * 职位描述
	 */
	private String positionDescription;
	/**
	 * Separate from workingPlace, and neither is filled from the other.
	 */
	private String companyAddress;

	/**
	 * These counts default to 0 until set and are never incremented here.
	 */
	private int deliverCount;
	private int lookedCount;
	/**
	 * The salary text and the int level are stored independently, so setting one leaves the other
	 * unchanged.
	 */
	private String positionSalary;
	private int  positionSalaryLevel;
	private String positionOwnedCompanyLogoURL;
	
	public String getPositionID() {
		return positionID;
	}
	public void setPositionID(String positionID) {
		this.positionID = positionID;
	}
	public String getPositionName() {
		return positionName;
	}
	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}
	public String getWorkingPlace() {
		return workingPlace;
	}
	public void setWorkingPlace(String workingPlace) {
		this.workingPlace = workingPlace;
	}
	/**
	 * highestDegree is free text, not a level code, so comparing degrees needs a mapping this
	 * class does not provide.
	 */
	public String getHighestDegree() {
		return highestDegree;
	}
	public void setHighestDegree(String highestDegree) {
		this.highestDegree = highestDegree;
	}
	/**
	 * A plain int; this class does not map it to PositionJobType or reject unknown values.
	 */
	public int getPositionType() {
		return positionType;
	}
	public void setPositionType(int positionType) {
		this.positionType = positionType;
	}
	/**
	 * Returns the stored list itself, and the setter stores the caller's list, so edits through
	 * either reference show here; the list stays null until set.
	 */
	public List<PositionBlip> getPositionBlips() {
		return positionBlips;
	}
	public void setPositionBlips(List<PositionBlip> positionBlips) {
		this.positionBlips = positionBlips;
	}
	public String getPublisherID() {
		return publisherID;
	}
	public void setPublisherID(String publisherID) {
		this.publisherID = publisherID;
	}
	public String getPublisherImgUrl() {
		return publisherImgUrl;
	}
	public void setPublisherImgUrl(String publisherImgUrl) {
		this.publisherImgUrl = publisherImgUrl;
	}
	public String getPublisherDuty() {
		return publisherDuty;
	}
	public void setPublisherDuty(String publisherDuty) {
		this.publisherDuty = publisherDuty;
	}
	public String getPublisherUserName() {
		return publisherUserName;
	}
	public void setPublisherUserName(String publisherUserName) {
		this.publisherUserName = publisherUserName;
	}
	public String getPublisherOwnedCompanyID() {
		return publisherOwnedCompanyID;
	}
	public void setPublisherOwnedCompanyID(String publisherOwnedCompanyID) {
		this.publisherOwnedCompanyID = publisherOwnedCompanyID;
	}
	public String getPublisherOwnedCompanyName() {
		return publisherOwnedCompanyName;
	}
	public void setPublisherOwnedCompanyName(String publisherOwnedCompanyName) {
		this.publisherOwnedCompanyName = publisherOwnedCompanyName;
	}
	/**
	 * Stored exactly as given; this class does not fix the unit of publishDate.
	 */
	public long getPublishDate() {
		return publishDate;
	}
	public void setPublishDate(long publishDate) {
		this.publishDate = publishDate;
	}
	public String getPositionOwnedCompanyID() {
		return positionOwnedCompanyID;
	}
	public void setPositionOwnedCompanyID(String positionOwnedCompanyID) {
		this.positionOwnedCompanyID = positionOwnedCompanyID;
	}
	public String getPositionOwnedCompanyName() {
		return positionOwnedCompanyName;
	}
	public void setPositionOwnedCompanyName(String positionOwnedCompanyName) {
		this.positionOwnedCompanyName = positionOwnedCompanyName;
	}
	public String getPositionDescription() {
		return positionDescription;
	}
	public void setPositionDescription(String positionDescription) {
		this.positionDescription = positionDescription;
	}
	public String getCompanyAddress() {
		return companyAddress;
	}
	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}
	public int getDeliverCount() {
		return deliverCount;
	}
	public void setDeliverCount(int deliverCount) {
		this.deliverCount = deliverCount;
	}
	public int getLookedCount() {
		return lookedCount;
	}
	public void setLookedCount(int lookedCount) {
		this.lookedCount = lookedCount;
	}
	public String getPositionSalary() {
		return positionSalary;
	}
	public void setPositionSalary(String positionSalary) {
		this.positionSalary = positionSalary;
	}
	public int getPositionSalaryLevel() {
		return positionSalaryLevel;
	}
	public void setPositionSalaryLevel(int positionSalaryLevel) {
		this.positionSalaryLevel = positionSalaryLevel;
	}
	/**
	 * Kept as a plain String with no format check.
	 */
	public String getPositionOwnedCompanyLogoURL() {
		return positionOwnedCompanyLogoURL;
	}
	public void setPositionOwnedCompanyLogoURL(String positionOwnedCompanyLogoURL) {
		this.positionOwnedCompanyLogoURL = positionOwnedCompanyLogoURL;
	}
}
