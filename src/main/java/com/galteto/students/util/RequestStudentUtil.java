/*
 * Holds the string fields of a student request in a mutable holder with no validation: device,
 * email, login id, mobile, name and token.
 */
package com.galteto.students.util;

public class RequestStudentUtil {

	private String device;
	private String email;
	private String loginId;
	private String mobile;
	private String studentName;
	/**
	 * The token is kept exactly as given. Nothing here checks or trims it, and it is null until
	 * setToken is called.
	 */
	private String token;

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
