/*
 * Carries a login attempt as three strings, a user id, a password and a device value, each stored
 * as given.
 */
package com.galteto.admin_users.beans;

public class RequestBeanLogin {

	private String userId;
	private String password;
	/**
	 * The device is free text, and this class enforces no set of allowed values.
	 */
	private String device;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}
}
