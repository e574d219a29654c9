/*
 * Holds one report row that mixes text fields with a Double score and an Integer count. It only
 * stores and returns values and derives nothing.
 */
package com.galteto.teachers.beans;

public class TestReportsTeachRespBean {

	private String testDate;
	private String testTitle;
	/**
	 * testId is text here, unlike the Integer ids in the other beans.
	 */
	private String testId;
	private String studentName;
	/**
	 * percentage is a String while score is a Double, so the percentage arrives already formatted
	 * and is not computed from score in this class.
	 */
	private String percentage;
	private String loginId;

	private Double score;
	/**
	 * An Integer that is null until set, so unboxing it into an int before it is set throws
	 * NullPointerException.
	 */
	private Integer givenTest;

	public String getTestDate() {
		return testDate;
	}

	public void setTestDate(String testDate) {
		this.testDate = testDate;
	}

	public String getTestTitle() {
		return testTitle;
	}

	public void setTestTitle(String testTitle) {
		this.testTitle = testTitle;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public Double getScore() {
		return score;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public Integer getGivenTest() {
		return givenTest;
	}

	public void setGivenTest(Integer givenTest) {
		this.givenTest = givenTest;
	}

	public String getPercentage() {
		return percentage;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	public String getTestId() {
		return testId;
	}

	public void setTestId(String testId) {
		this.testId = testId;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}
	
}
