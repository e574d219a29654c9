package com.galteto.pojo.response;

import java.math.BigDecimal;

/**
 * Flat holder for one report row with no logic. Every field is a nullable wrapper or a String, so
 * an unset value serializes as null rather than zero.
 */
public class ReportsPojo {
	/**
	 * testTypeId and testType are stored independently. Nothing here keeps the id and the name
	 * consistent.
	 */
	private Integer id, totalQuestions, testTypeId;
	/**
	 * Marks use BigDecimal here, unlike the Double marks in the test detail holders. Values are
	 * kept as given, with no scale or rounding applied.
	 */
	private BigDecimal fullMarks, marksObtain;
	/**
	 * submitDateTime and timeSpent are preformatted text. This class neither parses nor validates
	 * them, and timeSpent is an Integer in the test detail holders.
	 */
	private String testSession, mockTestName, testType, submitDateTime, timeSpent, examType;
	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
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
	 * @return the mockTestName
	 */
	public String getMockTestName() {
		return mockTestName;
	}
	/**
	 * @param mockTestName the mockTestName to set
	 */
	public void setMockTestName(String mockTestName) {
		this.mockTestName = mockTestName;
	}
	/**
	 * @return the testType
	 */
	public String getTestType() {
		return testType;
	}
	/**
	 * @param testType the testType to set
	 */
	public void setTestType(String testType) {
		this.testType = testType;
	}
	/**
	 * @return the fullMarks
	 */
	public BigDecimal getFullMarks() {
		return fullMarks;
	}
	/**
	 * @param fullMarks the fullMarks to set
	 */
	public void setFullMarks(BigDecimal fullMarks) {
		this.fullMarks = fullMarks;
	}
	/**
	 * @return the marksObtain
	 */
	public BigDecimal getMarksObtain() {
		return marksObtain;
	}
	/**
	 * @param marksObtain the marksObtain to set
	 */
	public void setMarksObtain(BigDecimal marksObtain) {
		this.marksObtain = marksObtain;
	}
	/**
	 * @return the testSession
	 */
	public String getTestSession() {
		return testSession;
	}
	/**
	 * @param testSession the testSession to set
	 */
	public void setTestSession(String testSession) {
		this.testSession = testSession;
	}
	/**
	 * @return the submitDateTime
	 */
	public String getSubmitDateTime() {
		return submitDateTime;
	}
	/**
	 * @param submitDateTime the submitDateTime to set
	 */
	public void setSubmitDateTime(String submitDateTime) {
		this.submitDateTime = submitDateTime;
	}
	/**
	 * @return the testTypeId
	 */
	public Integer getTestTypeId() {
		return testTypeId;
	}
	/**
	 * @param testTypeId the testTypeId to set
	 */
	public void setTestTypeId(Integer testTypeId) {
		this.testTypeId = testTypeId;
	}
	/**
	 * @return the timeSpent
	 */
	public String getTimeSpent() {
		return timeSpent;
	}
	/**
	 * @param timeSpent the timeSpent to set
	 */
	public void setTimeSpent(String timeSpent) {
		this.timeSpent = timeSpent;
	}
	/**
	 * @return the examType
	 */
	public String getExamType() {
		return examType;
	}
	/**
	 * @param examType the examType to set
	 */
	public void setExamType(String examType) {
		this.examType = examType;
	}
	
}
