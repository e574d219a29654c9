package com.galteto.pojo.response;

/**
 * Settings for one section, as held in TestListPojo's sectionSet. Every field may be null.
 */
public class TestSectionSetPojo {
	private Integer sectionId, totalTime, noQuestionAttempt;
	/**
	 * questionRange is free text and is not parsed or checked against the test's question count.
	 */
	private String sectionName, questionRange;
	/**
	 * These marks are kept apart from the test-level marks in TestListPojo. Nothing here
	 * reconciles the two.
	 */
	private Double correctMarks, incorrectMarks, notAnswerMarks;
	/**
	 * @return the sectionName
	 */
	public String getSectionName() {
		return sectionName;
	}
	/**
	 * @param sectionName the sectionName to set
	 */
	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}
	/**
	 * @return the questionRange
	 */
	public String getQuestionRange() {
		return questionRange;
	}
	/**
	 * @param questionRange the questionRange to set
	 */
	public void setQuestionRange(String questionRange) {
		this.questionRange = questionRange;
	}
	/**
	 * @return the correctMarks
	 */
	public Double getCorrectMarks() {
		return correctMarks;
	}
	/**
	 * @param correctMarks the correctMarks to set
	 */
	public void setCorrectMarks(Double correctMarks) {
		this.correctMarks = correctMarks;
	}
	/**
	 * @return the incorrectMarks
	 */
	public Double getIncorrectMarks() {
		return incorrectMarks;
	}
	/**
	 * @param incorrectMarks the incorrectMarks to set
	 */
	public void setIncorrectMarks(Double incorrectMarks) {
		this.incorrectMarks = incorrectMarks;
	}
	/**
	 * @return the notAnswerMarks
	 */
	public Double getNotAnswerMarks() {
		return notAnswerMarks;
	}
	/**
	 * @param notAnswerMarks the notAnswerMarks to set
	 */
	public void setNotAnswerMarks(Double notAnswerMarks) {
		this.notAnswerMarks = notAnswerMarks;
	}
	/**
	 * @return the totalTime
	 */
	public Integer getTotalTime() {
		return totalTime;
	}
	/**
	 * @param totalTime the totalTime to set
	 */
	public void setTotalTime(Integer totalTime) {
		this.totalTime = totalTime;
	}
	/**
	 * @return the noQuestionAttempt
	 */
	public Integer getNoQuestionAttempt() {
		return noQuestionAttempt;
	}
	/**
	 * @param noQuestionAttempt the noQuestionAttempt to set
	 */
	public void setNoQuestionAttempt(Integer noQuestionAttempt) {
		this.noQuestionAttempt = noQuestionAttempt;
	}
	/**
	 * @return the sectionId
	 */
	public Integer getSectionId() {
		return sectionId;
	}
	/**
	 * @param sectionId the sectionId to set
	 */
	public void setSectionId(Integer sectionId) {
		this.sectionId = sectionId;
	}
	
}
