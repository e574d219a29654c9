/*
 * Carries one question's full record: its display text, answer choices and columns, its section's
 * layout and timing, the marking scheme, and both the correct and the student's response. Every
 * field is a nullable wrapper or reference with a plain getter and setter. Nothing is computed or
 * checked here, and any field may be null until it is set.
 */
package com.galteto.students_testdetail.beans;

import java.util.List;

public class QuestionSetBean {

	private Integer questionId;
	private Integer itemId;
	private String questionDisplayId;
	private String questionType;
	private String questionTypeLabel;
	private String commonDataDescription;
	private String questionBody;
	/**
	 * Both lists are kept as the exact references passed to the setters, with no copy and no empty
	 * default, so an unset list reads as null.
	 */
	private List<ColumnsBean> columns;
	private List<ResponseChoiceBean> responseChoice;
	/**
	 * The topic identifier is a String here, unlike the Integer question, item and section
	 * identifiers.
	 */
	private String topicId;
	/**
	 * Time spent is a bare Integer, and this class does not fix its unit.
	 */
	private Integer timeSpent;
	private String cssName;
	private String backgroundImg;
	/**
	 * The section fields belong to each question instance, so questions from the same section each
	 * hold their own identifier, name, order and time, and nothing here keeps them consistent.
	 */
	private Integer sectionId;
	private String sectionName;
	private Integer sectionOrder;
	private Integer sectionTime;
	/**
	 * The question count and the attempted count are stored separately, and nothing checks that
	 * the attempted count is at most the total.
	 */
	private Integer noQuestion;
	private Integer noQuestionAttempt;
	/**
	 * The three mark weights and the marks field are Doubles, so they hold binary floating-point
	 * values; for example 0.1 plus 0.2 gives 0.30000000000000004, which matters if totals are
	 * compared exactly. No relation between the weights and marks is computed here.
	 */
	private Double correctAnswerMarks;
	private Double incorrectAnswerMarks;
	private Double notAnswerMarks;
	private Double marks;
	/**
	 * The correct and student responses are plain Strings, and no comparison between them is made
	 * here.
	 */
	private String correctResponse;
	private String studentResponse;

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

	public String getQuestionDisplayId() {
		return questionDisplayId;
	}

	public void setQuestionDisplayId(String questionDisplayId) {
		this.questionDisplayId = questionDisplayId;
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public String getQuestionTypeLabel() {
		return questionTypeLabel;
	}

	public void setQuestionTypeLabel(String questionTypeLabel) {
		this.questionTypeLabel = questionTypeLabel;
	}

	public String getCommonDataDescription() {
		return commonDataDescription;
	}

	public void setCommonDataDescription(String commonDataDescription) {
		this.commonDataDescription = commonDataDescription;
	}

	public String getQuestionBody() {
		return questionBody;
	}

	public void setQuestionBody(String questionBody) {
		this.questionBody = questionBody;
	}

	public List<ColumnsBean> getColumns() {
		return columns;
	}

	public void setColumns(List<ColumnsBean> columns) {
		this.columns = columns;
	}

	public List<ResponseChoiceBean> getResponseChoice() {
		return responseChoice;
	}

	public void setResponseChoice(List<ResponseChoiceBean> responseChoice) {
		this.responseChoice = responseChoice;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public Integer getTimeSpent() {
		return timeSpent;
	}

	public void setTimeSpent(Integer timeSpent) {
		this.timeSpent = timeSpent;
	}

	public String getCssName() {
		return cssName;
	}

	public void setCssName(String cssName) {
		this.cssName = cssName;
	}

	public String getBackgroundImg() {
		return backgroundImg;
	}

	public void setBackgroundImg(String backgroundImg) {
		this.backgroundImg = backgroundImg;
	}

	public Integer getSectionId() {
		return sectionId;
	}

	public void setSectionId(Integer sectionId) {
		this.sectionId = sectionId;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public Integer getSectionOrder() {
		return sectionOrder;
	}

	public void setSectionOrder(Integer sectionOrder) {
		this.sectionOrder = sectionOrder;
	}

	public Integer getSectionTime() {
		return sectionTime;
	}

	public void setSectionTime(Integer sectionTime) {
		this.sectionTime = sectionTime;
	}

	public Integer getNoQuestion() {
		return noQuestion;
	}

	public void setNoQuestion(Integer noQuestion) {
		this.noQuestion = noQuestion;
	}

	public Integer getNoQuestionAttempt() {
		return noQuestionAttempt;
	}

	public void setNoQuestionAttempt(Integer noQuestionAttempt) {
		this.noQuestionAttempt = noQuestionAttempt;
	}

	public Double getCorrectAnswerMarks() {
		return correctAnswerMarks;
	}

	public void setCorrectAnswerMarks(Double correctAnswerMarks) {
		this.correctAnswerMarks = correctAnswerMarks;
	}

	public Double getIncorrectAnswerMarks() {
		return incorrectAnswerMarks;
	}

	public void setIncorrectAnswerMarks(Double incorrectAnswerMarks) {
		this.incorrectAnswerMarks = incorrectAnswerMarks;
	}

	public Double getNotAnswerMarks() {
		return notAnswerMarks;
	}

	public void setNotAnswerMarks(Double notAnswerMarks) {
		this.notAnswerMarks = notAnswerMarks;
	}

	public Double getMarks() {
		return marks;
	}

	public void setMarks(Double marks) {
		this.marks = marks;
	}

	public String getCorrectResponse() {
		return correctResponse;
	}

	public void setCorrectResponse(String correctResponse) {
		this.correctResponse = correctResponse;
	}

	public String getStudentResponse() {
		return studentResponse;
	}

	public void setStudentResponse(String studentResponse) {
		this.studentResponse = studentResponse;
	}
}
