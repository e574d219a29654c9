/*
 * Holds the signed token string that the Jitsi service returns inside its response.
 */
package com.galteto.jitsi.services;

public class JitsiResPojo {

	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
