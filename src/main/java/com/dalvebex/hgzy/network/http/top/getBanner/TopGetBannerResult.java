/*
 * Response body for banners: a list of TopGetBannerResultData items, each with a title and an
 * image URL.
 */
package com.dalvebex.hgzy.network.http.top.getBanner;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

import java.util.List;

/**
 * top/getBanner 的应答：轮播图列表。
 */
public class TopGetBannerResult extends BaseHttpHeaderResult {

	private List<TopGetBannerResultData> result;

	public List<TopGetBannerResultData> getResult() {
		return result;
	}

	public void setResult(List<TopGetBannerResultData> result) {
		this.result = result;
	}

	/**
	 * A static nested class, so items can be created without an outer TopGetBannerResult instance.
	 */
	public static class TopGetBannerResultData {

		private String title;

		private String imageUrl;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
	}
}
