/*
 * Serializable holder of one news list item: id, title, image address, publisher and publish time,
 * all strings with plain accessors.
 */
package com.dalvebex.hgzy.network.http.base;

import java.io.Serializable;

/**
 * 资讯列表的一条
 */
public class NewsModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String newsID;

	private String newsTitle;

	private String newsImgUrl;

	private String publisher;

	/**
	 * Publish time kept as the server's text; nothing here parses or formats it.
	 */
	private String publishTime;

	public String getNewsID() {
		return newsID;
	}

	public void setNewsID(String newsID) {
		this.newsID = newsID;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public String getNewsImgUrl() {
		return newsImgUrl;
	}

	public void setNewsImgUrl(String newsImgUrl) {
		this.newsImgUrl = newsImgUrl;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

}
