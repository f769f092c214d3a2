/*
 * Models the top/found response: BaseHttpHeaderResult supplies the header part, and result holds a
 * TopFoundResultData grouping four categories (teams, users, topics and news), each a wrapper
 * around one content list of its own model type. The nested types are inner, not static, classes,
 * so each instance belongs to an enclosing TopFoundResult. Every getter and setter stores or
 * returns the value as given, null included, with no checks.
 */
package com.dalvebex.hgzy.network.http.top.found;

import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;
import com.dalvebex.hgzy.network.http.base.NewsModel;
import com.dalvebex.hgzy.network.http.base.TopicModel;

import java.io.Serializable;
import java.util.List;

public class TopFoundResult extends BaseHttpHeaderResult implements Serializable {
    /**
     * 版本序列号
     */
    private static final long serialVersionUID = 1L;
    /**
     * Stays null until setResult assigns it, so readers check it before going down to the category
     * lists.
     */
    private TopFoundResultData result;


    public TopFoundResultData getResult() {
        return result;
    }

    public void setResult(TopFoundResultData result) {
        this.result = result;
    }

    /**
     * The four category fields are independent: one may be set while another is null, and each is
     * read through its own wrapper's getContent.
     */
    public class TopFoundResultData extends BaseHttpResultData implements Serializable {
        /**
         * 版本序列号
         */
        private static final long serialVersionUID = 1L;

        private TeamFindResultData teamList;
        private UserFindResultData userList;
        private TopicFindResultData topicList;
        private NewsFindResultData newsList;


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
    }

    /**
     * content lists the team entries as TeamChatModel items.
     */
    public class TeamFindResultData extends BaseHttpResultData {

        private List<TeamChatModel> content;

        public List<TeamChatModel> getContent() {
            return content;
        }

        public void setContent(List<TeamChatModel> content) {
            this.content = content;
        }
    }

    /**
     * content lists the user entries as HttpUserModel items.
     */
    public class UserFindResultData extends BaseHttpResultData implements Serializable {
        /**
         * 版本序列号
         */
        private static final long serialVersionUID = 1L;

        private List<HttpUserModel> content;

        public List<HttpUserModel> getContent() {
            return content;
        }

        public void setContent(List<HttpUserModel> content) {
            this.content = content;
        }
    }

    /**
     * content lists the topic entries as TopicModel items.
     */
    public class TopicFindResultData extends BaseHttpResultData implements Serializable {
        /**
         * 版本序列号
         */
        private static final long serialVersionUID = 1L;

        private List<TopicModel> content;

        public List<TopicModel> getContent() {
            return content;
        }

        public void setContent(List<TopicModel> content) {
            this.content = content;
        }
    }

    /**
     * content lists the news entries as NewsModel items.
     */
    public class NewsFindResultData extends BaseHttpResultData implements Serializable {
        /**
         * 版本序列号
         */
        private static final long serialVersionUID = 1L;

        private List<NewsModel> content;

        public List<NewsModel> getContent() {
            return content;
        }

        public void setContent(List<NewsModel> content) {
            this.content = content;
        }
    }
}
