/*
 * Carries a question id, an item id and a topic id with a solution text as one request holder. The
 * three ids are boxed Integers that stay null until set, so callers must check them before
 * unboxing.
 */
package com.galteto.students.openai;

public class RequestOpenAI {

	private Integer questionId;
	private Integer itemId;
	private Integer topicId;
	private String solution;

	public Integer getQuestionId() {
		return questionId;
	}

	public void setQuestionId(Integer questionId) {
		this.questionId = questionId;
	}

	public Integer getItemId() {
		return itemId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	public Integer getTopicId() {
		return topicId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public String getSolution() {
		return solution;
	}

	public void setSolution(String solution) {
		this.solution = solution;
	}
}
