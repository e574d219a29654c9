/*
 * Holds a question's index, identifier and answer status as nullable wrapper values, with plain
 * accessors and no validation.
 */
package com.galteto.students_testdetail.beans;

public class QuestionNumbersBean {

	private Integer questionIndex;
	private Integer questionId;
	/**
	 * Answer status is free text, and no set of allowed values is enforced here.
	 */
	private String answerStatus;

	public Integer getQuestionIndex() {
		return questionIndex;
	}

	public void setQuestionIndex(Integer questionIndex) {
		this.questionIndex = questionIndex;
	}

	public Integer getQuestionId() {
		return questionId;
	}

	public void setQuestionId(Integer questionId) {
		this.questionId = questionId;
	}

	public String getAnswerStatus() {
		return answerStatus;
	}

	public void setAnswerStatus(String answerStatus) {
		this.answerStatus = answerStatus;
	}
}
