/*
 * Holds the state of one test for a testing page: its identifiers and type, timing, the point to
 * resume from, search inputs, answer tallies, and the section and question lists. It is a plain
 * holder with one getter and one setter per field and no logic, so nothing checks ranges or keeps
 * the fields consistent with each other. Every field starts as null until it is set, and
 * ResultTestController sends lists of these beans as its response body.
 */
package com.galteto.students_testdetail.beans;

import java.util.List;

/**
 * POJO class for custom object
 * 
 * */
public class TestingPageBean {
	/**
	 * Boxed Integer fields like this one default to null rather than zero, so any reader that
	 * unboxes them needs the value to have been set first.
	 */
	private Integer testId;
	private Integer testStatus;
	private String testName;
	private Integer testType;
	private Integer totalTime;
	private Integer noQuestionAttempt;

	/**
	 * remainingTime and lastQuestionIndex are stored as given; nothing here ties them to totalTime
	 * or to the size of questionSet.
	 */
	private Integer remainingTime;
	private Integer lastQuestionIndex;
	
	/**
	 * sectionLock, searchFlag and searchQuery are free-form strings, and this class gives no
	 * meaning to their values.
	 */
	private String sectionLock;
	
	private String searchFlag;
	private String searchQuery;
	
	/**
	 * The three answer counts are separate fields with no derived total, so a caller that changes
	 * questionSet must update them itself.
	 */
	private Integer notAnsweredCount;
	private Integer incorrectCount;
	private Integer correctCount;
	private String scheduleId;
	private String subject;
	private List<SectionSetBeans> sectionSet;
	private List<QuestionSetBean> questionSet;
	
	public Integer getTestId() {
		return testId;
	}
	public void setTestId(Integer testId) {
		this.testId = testId;
	}
	public String getTestName() {
		return testName;
	}
	public void setTestName(String testName) {
		this.testName = testName;
	}
	public Integer getTotalTime() {
		return totalTime;
	}
	public void setTotalTime(Integer totalTime) {
		this.totalTime = totalTime;
	}
	
	
	public String getSectionLock() {
		return sectionLock;
	}
	public void setSectionLock(String sectionLock) {
		this.sectionLock = sectionLock;
	}
	public List<QuestionSetBean> getQuestionSet() {
		return questionSet;
	}
	/**
	 * The caller's list reference is kept, not a copy, so later changes to that list show through
	 * this bean; setSectionSet behaves the same way.
	 */
	public void setQuestionSet(List<QuestionSetBean> questionSet) {
		this.questionSet = questionSet;
	}
	public Integer getTestType() {
		return testType;
	}
	public void setTestType(Integer testType) {
		this.testType = testType;
	}
	public Integer getNotAnsweredCount() {
		return notAnsweredCount;
	}
	public void setNotAnsweredCount(Integer notAnsweredCount) {
		this.notAnsweredCount = notAnsweredCount;
	}
	public Integer getIncorrectCount() {
		return incorrectCount;
	}
	public void setIncorrectCount(Integer incorrectCount) {
		this.incorrectCount = incorrectCount;
	}
	public Integer getCorrectCount() {
		return correctCount;
	}
	public void setCorrectCount(Integer correctCount) {
		this.correctCount = correctCount;
	}
	public Integer getRemainingTime() {
		return remainingTime;
	}
	public void setRemainingTime(Integer remainingTime) {
		this.remainingTime = remainingTime;
	}
	public Integer getLastQuestionIndex() {
		return lastQuestionIndex;
	}
	public void setLastQuestionIndex(Integer lastQuestionIndex) {
		this.lastQuestionIndex = lastQuestionIndex;
	}
	public String getScheduleId() {
		return scheduleId;
	}
	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getSearchFlag() {
		return searchFlag;
	}
	public void setSearchFlag(String searchFlag) {
		this.searchFlag = searchFlag;
	}
	public String getSearchQuery() {
		return searchQuery;
	}
	public void setSearchQuery(String searchQuery) {
		this.searchQuery = searchQuery;
	}
	public Integer getTestStatus() {
		return testStatus;
	}
	public void setTestStatus(Integer testStatus) {
		this.testStatus = testStatus;
	}
	public Integer getNoQuestionAttempt() {
		return noQuestionAttempt;
	}
	public void setNoQuestionAttempt(Integer noQuestionAttempt) {
		this.noQuestionAttempt = noQuestionAttempt;
	}
	public List<SectionSetBeans> getSectionSet() {
		return sectionSet;
	}
	public void setSectionSet(List<SectionSetBeans> sectionSet) {
		this.sectionSet = sectionSet;
	}
	
	
}
