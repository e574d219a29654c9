/*
 * Result of parent sign-up and OTP checks: a status text, plus the parent record and its token
 * after registration.
 */
package com.galteto.parents.beans;

import com.galteto.pojo.response.LoginParentsPojo;

public class SignupResponsePntBean {

	private String responseTxt;
	/**
	 * WebParentRegService fills this from obj's token whenever obj is set, so the token is
	 * readable at the top level.
	 */
	private String token;
	private LoginParentsPojo obj;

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

	public LoginParentsPojo getObj() {
		return obj;
	}

	public void setObj(LoginParentsPojo obj) {
		this.obj = obj;
	}
}
