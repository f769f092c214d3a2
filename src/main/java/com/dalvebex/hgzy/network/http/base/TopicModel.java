/*
 * A serializable holder for a chat topic's ID and name. It has plain getters and setters with no
 * validation, and a fixed serialVersionUID of 1L.
 */
package com.dalvebex.hgzy.network.http.base;

import java.io.Serializable;

/**
 * 聊天话题
 */
public class TopicModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String topicID;

	private String topicName;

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

}
