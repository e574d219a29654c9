/*
 * Carries a response text with a token and a student id; the id is an Integer and stays null when
 * not set.
 */
package com.galteto.website.dotin;

public class NewRegDotInResponseBean {

	private String responseTxt;
	/**
	 * token is stored as an opaque string; nothing here reads or checks it.
	 */
	private String token;
	private Integer studentId;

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

	public Integer getStudentId() {
		return studentId;
	}

	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}
}
