/*
 * Response body for the details of one news item. It holds the inherited header plus a
 * NewsDetailResultData with the ID, title, image URL, content, publisher and publish time, all
 * stored as strings behind plain getters and setters.
 */
package com.dalvebex.hgzy.network.http.top.getNewsDetail;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

/**
 * news/getDetails 的应答：一条资讯的详情。
 */
public class NewsDetailResult extends BaseHttpHeaderResult {

	private NewsDetailResultData result;

	public NewsDetailResultData getResult() {
		return result;
	}

	public void setResult(NewsDetailResultData result) {
		this.result = result;
	}

	/**
	 * A static nested class, so it can be instantiated on its own, unlike
	 * TeamGetFileListResultData, which is an inner class.
	 */
	public static class NewsDetailResultData {

		private String newsID;

		private String newsTitle;

		private String newsImgUrl;

		private String newsContent;

		private String publisher;

		/**
		 * The publish time is held as a string; any parsing or formatting is left to the caller.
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

		public String getNewsContent() {
			return newsContent;
		}

		public void setNewsContent(String newsContent) {
			this.newsContent = newsContent;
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
}
