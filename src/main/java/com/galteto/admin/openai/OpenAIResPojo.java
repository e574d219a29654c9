/*
 * Holds the question fields of a response row, like the request bean, and adds a separate autoId
 * and a creation timestamp held as a string.
 */
package com.galteto.admin.openai;

public class OpenAIResPojo {

	/**
	 * The id is a primitive int and defaults to 0, while autoId is a nullable Integer, so for a
	 * record that was never filled in, one reads 0 and the other null.
	 */
	private int id;
	private Integer autoId;
	private Integer questionId;
	private int itemId;
	private String topicName;
	private String solution;
	private String status;
	/**
	 * The timestamp stays a String, and this class does no date parsing or format check.
	 */
	private String createdDateTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
	}

	public Integer getQuestionId() {
		return questionId;
	}

	public void setQuestionId(Integer questionId) {
		this.questionId = questionId;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public String getSolution() {
		return solution;
	}

	public void setSolution(String solution) {
		this.solution = solution;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreatedDateTime() {
		return createdDateTime;
	}

	public void setCreatedDateTime(String createdDateTime) {
		this.createdDateTime = createdDateTime;
	}
}
