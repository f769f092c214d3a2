/*
 * Models the recommend response. One data object groups five sections (teams, users, topics, news
 * and banners), and each section's holder keeps its items in a content list. All the holders are
 * non-static inner classes, so code that builds one directly needs an enclosing instance, for
 * example outer.new TeamFindResultData().
 */
package com.dalvebex.hgzy.network.http.top.recommend;

import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;
import com.dalvebex.hgzy.network.http.base.BannerModel;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;
import com.dalvebex.hgzy.network.http.base.NewsModel;
import com.dalvebex.hgzy.network.http.base.TopicModel;

import java.util.List;

public class TopRecommendResult extends BaseHttpHeaderResult {

	//data的数据
	private TopFoundResultData result;
	/**
	 * Returns null until setResult is called, so callers must check before reading sections.
	 */
	public TopFoundResultData getResult() {
		return result;
	}

	public void setResult(TopFoundResultData result) {
		this.result = result;
	}

	//data的数据类型
	public class TopFoundResultData extends BaseHttpResultData {
		//群信息
		private TeamFindResultData teamList;
		//用户资料
		private UserFindResultData userList;
		//话题信息
		private TopicFindResultData topicList;
		//新闻
		private NewsFindResultData newsList;
		//轮播图片
		private BannerResultData bannerList;
		/**
		 * Each section getter returns whatever was last set, or null if that section was never
		 * set. A missing section is therefore null, not an empty holder.
		 */
		public TeamFindResultData getTeamList() {
			return teamList;
		}
		public void setTeamList(TeamFindResultData teamList) {
			this.teamList = teamList;
		}
		public UserFindResultData getUserList() {
			return userList;
		}
		public void setUserList(UserFindResultData userList) {
			this.userList = userList;
		}
		public TopicFindResultData getTopicList() {
			return topicList;
		}
		public void setTopicList(TopicFindResultData topicList) {
			this.topicList = topicList;
		}
		public NewsFindResultData getNewsList() {
			return newsList;
		}
		public void setNewsList(NewsFindResultData newsList) {
			this.newsList = newsList;
		}
		public BannerResultData getBannerList() {
			return bannerList;
		}
		public void setBannerList(BannerResultData bannerList) {
			this.bannerList = bannerList;
		}
		
	}

	/**
	 * Holder for the team section. Like the other four holders, it extends BaseHttpResultData and
	 * adds only a typed content list.
	 */
	public class TeamFindResultData extends BaseHttpResultData{
		private List<TeamChatModel> content;

		/**
		 * Returns null until content is set, so check it before iterating.
		 */
		public List<TeamChatModel> getContent() {
			return content;
		}

		public void setContent(List<TeamChatModel> content) {
			this.content = content;
		}
		
	}
	public class UserFindResultData extends BaseHttpResultData{
		private List<HttpUserModel> content;

		public List<HttpUserModel> getContent() {
			return content;
		}

		public void setContent(List<HttpUserModel> content) {
			this.content = content;
		}
	}
	public class TopicFindResultData extends BaseHttpResultData{
		private List<TopicModel> content;

		public List<TopicModel> getContent() {
			return content;
		}

		public void setContent(List<TopicModel> content) {
			this.content = content;
		}
	}
	public class NewsFindResultData extends BaseHttpResultData{
		private List<NewsModel> content;

		public List<NewsModel> getContent() {
			return content;
		}

		public void setContent(List<NewsModel> content) {
			this.content = content;
		}
	}
	/**
	 * Holder for the banner images. Its content works the same way as in the other section
	 * holders.
	 */
	public class BannerResultData extends BaseHttpResultData{
		private List<BannerModel> content;

		public List<BannerModel> getContent() {
			return content;
		}

		public void setContent(List<BannerModel> content) {
			this.content = content;
		}
	}
}
