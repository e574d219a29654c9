/*
 * Holds a single notification message string, with no validation.
 */
package com.galteto.notifications.beans;

public class NotificationBeans {

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
