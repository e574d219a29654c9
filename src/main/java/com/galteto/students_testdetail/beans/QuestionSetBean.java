package com.galteto.students_testdetail.beans;

public class QuestionSetBean {

	private Integer questionId;
	private Integer itemId;
	private String questionDisplayId;
	private String questionType;
	private String questionTypeLabel;
	private String commonDataDescription;
	private String questionBody;
	private String topicId;
	private Integer timeSpent;
	private String cssName;
	private String backgroundImg;
	private Double correctAnswerMarks;
	private Double incorrectAnswerMarks;
	private Double notAnswerMarks;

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
}
