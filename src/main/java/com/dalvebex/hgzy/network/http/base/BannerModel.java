/*
 * Serializable holder for one banner, filled from JSON by field name: image address, link address,
 * title and item type, with plain accessors and no checks.
 */
package com.dalvebex.hgzy.network.http.base;

import java.io.Serializable;

/**
 * 轮播图，itemType "0" 打开网页，"2" 打开资讯。
 */
public class BannerModel implements Serializable {

	/**
	 * Fixed serial version id for the serialized form.
	 */
	private static final long serialVersionUID = 1L;

	private String bannerImgUrl;

	private String bannerLinkUrl;

	private String bannerTitle;

	/**
	 * Kept as a string; nothing in this class checks or converts the value.
	 */
	private String itemType;

	public String getBannerImgUrl() {
		return bannerImgUrl;
	}

	public void setBannerImgUrl(String bannerImgUrl) {
		this.bannerImgUrl = bannerImgUrl;
	}

	public String getBannerLinkUrl() {
		return bannerLinkUrl;
	}

	public void setBannerLinkUrl(String bannerLinkUrl) {
		this.bannerLinkUrl = bannerLinkUrl;
	}

	public String getBannerTitle() {
		return bannerTitle;
	}

	public void setBannerTitle(String bannerTitle) {
		this.bannerTitle = bannerTitle;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

}
