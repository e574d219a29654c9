/*
 * Names one student for a report by loginId and studentName, beside an Integer id field, with
 * plain accessors and no checks.
 */
package com.galteto.teachers.beans;

public class StudentReportAnalyticBean {

	private Integer id;
	private String loginId;
	private String studentName;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
}
