/*
 * Carries a parent's sign-up and OTP-check input. WebParentRegService requires fullName, mobile
 * and newPassword, and turns an email of "undefined" into null. VerifyOtpPrntService reads only
 * token and otpNumber.
 */
package com.galteto.parents.beans;

public class AaRegPntBean {

	private String fullName;
	private String email;
	private String mobile;
	private String newPassword;
	/**
	 * This is an Integer, so an omitted OTP stays null; VerifyOtpPrntService answers that with
	 * "failed" before any lookup.
	 */
	private Integer otpNumber;
	private String token;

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

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public Integer getOtpNumber() {
		return otpNumber;
	}

	public void setOtpNumber(Integer otpNumber) {
		this.otpNumber = otpNumber;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
