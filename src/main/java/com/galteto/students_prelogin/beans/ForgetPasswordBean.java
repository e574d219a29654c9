/*
 * Holds a token, a tokenIdentify value, an email id and a mobile number as independent string
 * fields. None is checked or derived from another, and each stays null until set.
 */
package com.galteto.students_prelogin.beans;

public class ForgetPasswordBean {

	private String token;
	private String tokenIdentify;
	private String emailId;
	private String mobile;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getTokenIdentify() {
		return tokenIdentify;
	}

	public void setTokenIdentify(String tokenIdentify) {
		this.tokenIdentify = tokenIdentify;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
