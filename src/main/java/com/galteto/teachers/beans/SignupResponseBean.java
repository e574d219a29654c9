/*
 * Bundles a response text with a token and the account's login identifier, school, email, teacher
 * name and role, each stored through a plain setter with no checks.
 */
package com.galteto.teachers.beans;

public class SignupResponseBean {

	private String responseTxt;
	/**
	 * The token is an opaque String here, and nothing in this class creates, checks or expires it.
	 */
	private String token;
	private String loginId;
	/**
	 * schoolId is the only Integer field, and reading it into an int while it is unset throws
	 * NullPointerException on unboxing.
	 */
	private Integer schoolId;
	private String schoolName;
	private String emailId;
	private String teacherName;
	private String role;

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public Integer getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(Integer schoolId) {
		this.schoolId = schoolId;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}
}
