/*
 * Carries one tree-view row: a nullable row id, a topic id and name, and an upline string. Each is
 * read and written through a matching getter and setter with no checks.
 */
package com.galteto.pojo.response;

public class TTTreeviewPojo {

	private Integer id;
	private Integer topicId;
	private String topicName;
	private String upline;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getTopicId() {
		return topicId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public String getUpline() {
		return upline;
	}

	public void setUpline(String upline) {
		this.upline = upline;
	}
}
