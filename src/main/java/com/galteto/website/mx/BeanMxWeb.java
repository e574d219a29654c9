/*
 * Mutable holder for a five-field submission of full name, email, mobile, subject and message,
 * each read and written through a plain getter and setter pair.
 */
package com.galteto.website.mx;

public class BeanMxWeb {

	private String fullName;
	private String email;
	/**
	 * Mobile is held as a String, so a leading zero or plus sign is kept exactly as set.
	 */
	private String mobile;
	private String subject;
	private String message;

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
