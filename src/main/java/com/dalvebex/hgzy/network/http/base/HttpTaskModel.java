/*
 * Serializable holder of a task's id and title, with plain accessors and no checks.
 */
package com.dalvebex.hgzy.network.http.base;

import java.io.Serializable;

/**
 * 任务
 */
public class HttpTaskModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String taskID;

	private String title;

	public String getTaskID() {
		return taskID;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
