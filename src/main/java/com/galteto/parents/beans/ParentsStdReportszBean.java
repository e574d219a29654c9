/*
 * Holds one test-report record: an integer id, question count and test type id, full and obtained
 * marks as BigDecimal, and text for session, test name, test type, submission time and time spent.
 * Every field is a nullable wrapper or String with a plain getter and setter and no validation.
 */
package com.galteto.parents.beans;

import java.math.BigDecimal;

public class ParentsStdReportszBean {
	private Integer id;
	private Integer totalQuestions;
	private Integer testTypeId;
	/**
	 * BigDecimal keeps fractional marks exact; compare values with compareTo, since equals also
	 * checks scale, so 2.0 and 2.00 are not equal.
	 */
	private BigDecimal fullMarks;
	private BigDecimal marksObtain;
	private String testSession;
	private String mockTestName;
	private String testType;
	/**
	 * Submission time and time spent are stored as strings, so any parsing or formatting happens
	 * outside this class.
	 */
	private String submitDateTime;
	private String timeSpent;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getTotalQuestions() {
		return totalQuestions;
	}

	public void setTotalQuestions(Integer totalQuestions) {
		this.totalQuestions = totalQuestions;
	}

	public String getMockTestName() {
		return mockTestName;
	}

	public void setMockTestName(String mockTestName) {
		this.mockTestName = mockTestName;
	}

	public String getTestType() {
		return testType;
	}

	public void setTestType(String testType) {
		this.testType = testType;
	}

	public BigDecimal getFullMarks() {
		return fullMarks;
	}

	public void setFullMarks(BigDecimal fullMarks) {
		this.fullMarks = fullMarks;
	}

	public BigDecimal getMarksObtain() {
		return marksObtain;
	}

	public void setMarksObtain(BigDecimal marksObtain) {
		this.marksObtain = marksObtain;
	}

	public String getTestSession() {
		return testSession;
	}

	public void setTestSession(String testSession) {
		this.testSession = testSession;
	}

	public String getSubmitDateTime() {
		return submitDateTime;
	}

	public void setSubmitDateTime(String submitDateTime) {
		this.submitDateTime = submitDateTime;
	}

	public Integer getTestTypeId() {
		return testTypeId;
	}

	public void setTestTypeId(Integer testTypeId) {
		this.testTypeId = testTypeId;
	}

	public String getTimeSpent() {
		return timeSpent;
	}

	public void setTimeSpent(String timeSpent) {
		this.timeSpent = timeSpent;
	}

}
