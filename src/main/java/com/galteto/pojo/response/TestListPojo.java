package com.galteto.pojo.response;

import java.util.List;

/**
 * Test header holding the question count, total time, per-answer marking and an optional list of
 * section settings. Every field may be null.
 */
public class TestListPojo {
	private Integer mocktestId, totalQuestions, noQuestionAttempt, testTotalTime;
	private String testName;
	/**
	 * The marks for correct, wrong and unanswered answers are stored as given, with no sign
	 * enforced. totalMarks is not computed from them here.
	 */
	private Double totalMarks, correctAnsMark, wrongAnsMark, noAnsMark;
	/**
	 * The getter and setter share the list reference with no copy. Edits through either side are
	 * visible to both, and the list is null until set.
	 */
	private List<TestSectionSetPojo> sectionSet;
	/**
	 * @return the testName
	 */
	public String getTestName() {
		return testName;
	}
	/**
	 * @param testName the testName to set
	 */
	public void setTestName(String testName) {
		this.testName = testName;
	}
	/**
	 * @return the totalQuestions
	 */
	public Integer getTotalQuestions() {
		return totalQuestions;
	}
	/**
	 * @param totalQuestions the totalQuestions to set
	 */
	public void setTotalQuestions(Integer totalQuestions) {
		this.totalQuestions = totalQuestions;
	}
	/**
	 * @return the testTotalTime
	 */
	public Integer getTestTotalTime() {
		return testTotalTime;
	}
	/**
	 * @param testTotalTime the testTotalTime to set
	 */
	public void setTestTotalTime(Integer testTotalTime) {
		this.testTotalTime = testTotalTime;
	}
	/**
	 * @return the sectionSet
	 */
	public List<TestSectionSetPojo> getSectionSet() {
		return sectionSet;
	}
	/**
	 * @param sectionSet the sectionSet to set
	 */
	public void setSectionSet(List<TestSectionSetPojo> sectionSet) {
		this.sectionSet = sectionSet;
	}
	/**
	 * @return the correctAnsMark
	 */
	public Double getCorrectAnsMark() {
		return correctAnsMark;
	}
	/**
	 * @param correctAnsMark the correctAnsMark to set
	 */
	public void setCorrectAnsMark(Double correctAnsMark) {
		this.correctAnsMark = correctAnsMark;
	}
	/**
	 * @return the wrongAnsMark
	 */
	public Double getWrongAnsMark() {
		return wrongAnsMark;
	}
	/**
	 * @param wrongAnsMark the wrongAnsMark to set
	 */
	public void setWrongAnsMark(Double wrongAnsMark) {
		this.wrongAnsMark = wrongAnsMark;
	}
	/**
	 * @return the noAnsMark
	 */
	public Double getNoAnsMark() {
		return noAnsMark;
	}
	/**
	 * @param noAnsMark the noAnsMark to set
	 */
	public void setNoAnsMark(Double noAnsMark) {
		this.noAnsMark = noAnsMark;
	}
	/**
	 * @return the totalMarks
	 */
	public Double getTotalMarks() {
		return totalMarks;
	}
	/**
	 * @param totalMarks the totalMarks to set
	 */
	public void setTotalMarks(Double totalMarks) {
		this.totalMarks = totalMarks;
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
	 * @return the mocktestId
	 */
	public Integer getMocktestId() {
		return mocktestId;
	}
	/**
	 * @param mocktestId the mocktestId to set
	 */
	public void setMocktestId(Integer mocktestId) {
		this.mocktestId = mocktestId;
	}
	
}
