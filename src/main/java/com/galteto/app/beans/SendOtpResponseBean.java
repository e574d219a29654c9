/*
 * Wraps a single token string, which stays null until the setter runs.
 */
package com.galteto.app.beans;

public class SendOtpResponseBean {

	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
