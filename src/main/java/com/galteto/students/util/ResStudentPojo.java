/*
 * Groups a token with a student's id, login id and name into one result holder; each field is
 * independent and null until set.
 */
package com.galteto.students.util;

public class ResStudentPojo {

	private String token;
	/**
	 * studentId is a boxed Integer, so an unset value reads as null rather than 0.
	 */
	private Integer studentId;
	private String loginId;
	private String studentName;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Integer getStudentId() {
		return studentId;
	}

	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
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
