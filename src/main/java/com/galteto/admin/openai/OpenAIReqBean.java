/*
 * Groups the fields of one request record through a plain getter and setter for each: ids, a topic
 * name, solution text, a status string and a search keyword.
 */
package com.galteto.admin.openai;

public class OpenAIReqBean {

	private Integer id;
	private Integer questionId;
	/**
	 * This is a primitive int, unlike the other ids, so an unset itemId reads as 0 rather than
	 * null.
	 */
	private int itemId;
	private String topicName;
	private String solution;
	/**
	 * Status is held as free text here, not as a number, and the setter checks no values.
	 */
	private String status;
	private String keyword;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
