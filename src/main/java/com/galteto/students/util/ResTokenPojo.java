/*
 * Wraps a single token string, which stays null until setToken is called.
 */
package com.galteto.students.util;

public class ResTokenPojo {

	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
