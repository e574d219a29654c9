package com.galteto.pojo.response;

/**
 * Wraps a single token string behind one getter and setter.
 */
public class TokenPojo {

	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
