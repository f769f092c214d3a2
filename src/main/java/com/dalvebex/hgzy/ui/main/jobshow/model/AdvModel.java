/*
 * Holds the title and image URL of one ad page. Both are set once in the constructor and have no
 * setters.
 */
package com.dalvebex.hgzy.ui.main.jobshow.model;

/**
 * 轮播图的一页：标题和图片地址
 */
public class AdvModel {

	private String title;

	private String imageUrl;

	public AdvModel(String title, String imageUrl) {
		this.title = title;
		this.imageUrl = imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
