/*
 * Settings for a self test: exam type, duration, total question count, the marks for correct,
 * incorrect and unanswered questions, and a list of question types.
 */
package com.galteto.pojo.response;

import java.util.List;

public class SelfTestOptionsResponsePojo {

	private String examType;
	private Integer duration;
	private Integer totalQuestions;
	/**
	 * These are Doubles, so fractional marks such as 0.25 fit; all three are wrapper types and
	 * stay null if unset.
	 */
	private Double marksCorrectAns;
	private Double marksIncorrectAns;
	private Double marksNotAnswer;
	/**
	 * Each entry is a QuestionTypePojo with an id and a title.
	 */
	private List<QuestionTypePojo> questionTypeList;

	public String getExamType() {
		return examType;
	}

	public void setExamType(String examType) {
		this.examType = examType;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public Integer getTotalQuestions() {
		return totalQuestions;
	}

	public void setTotalQuestions(Integer totalQuestions) {
		this.totalQuestions = totalQuestions;
	}

	public Double getMarksCorrectAns() {
		return marksCorrectAns;
	}

	public void setMarksCorrectAns(Double marksCorrectAns) {
		this.marksCorrectAns = marksCorrectAns;
	}

	public Double getMarksIncorrectAns() {
		return marksIncorrectAns;
	}

	public void setMarksIncorrectAns(Double marksIncorrectAns) {
		this.marksIncorrectAns = marksIncorrectAns;
	}

	public Double getMarksNotAnswer() {
		return marksNotAnswer;
	}

	public void setMarksNotAnswer(Double marksNotAnswer) {
		this.marksNotAnswer = marksNotAnswer;
	}

	public List<QuestionTypePojo> getQuestionTypeList() {
		return questionTypeList;
	}

	public void setQuestionTypeList(List<QuestionTypePojo> questionTypeList) {
		this.questionTypeList = questionTypeList;
	}
}
