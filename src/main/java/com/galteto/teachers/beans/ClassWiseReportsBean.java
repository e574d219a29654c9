/*
 * Holds one test row for a class-wise report, with its schedule identifier, title, subject and
 * test date, each stored without checks.
 */
package com.galteto.teachers.beans;

public class ClassWiseReportsBean {

	private Integer id;
	/**
	 * The schedule identifier and the test date are both Strings, so no date parsing or ordering
	 * happens in this class.
	 */
	private String scheduleId;
	private String testTitle;
	private String subject;
	private String testDate;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public String getTestTitle() {
		return testTitle;
	}

	public void setTestTitle(String testTitle) {
		this.testTitle = testTitle;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getTestDate() {
		return testDate;
	}

	public void setTestDate(String testDate) {
		this.testDate = testDate;
	}
}
