/*
 * Collects the inputs this request type may send, plus an untyped obj slot. These are a user id,
 * current and new passwords, a device, contact data, a student id, three token values, an OTP and
 * an otpNumber. Each field is independent, starts null and is stored as given, with no check that
 * the passwords or the token fields agree.
 */
package com.galteto.students_prelogin.beans;

public class RequestStudentPreLogin {

	private Object obj;
	private String userId;
	/**
	 * Passwords are plain Strings kept exactly as given; nothing in this class hashes or trims
	 * them.
	 */
	private String password;
	private String newPassword;
	private String device;
	private String mobile;
	private String email;
	private Integer studentId;
	/**
	 * token, tokenIdentify and resetPasswordToken are three separate fields, and none of them is
	 * derived from another.
	 */
	private String token;
	private String tokenIdentify;
	private String resetPasswordToken;
	/**
	 * otp and otpNumber are two separate Integer fields, and setting one does not fill the other.
	 * As boxed values, either may be null.
	 */
	private Integer otp;
	private Integer otpNumber;

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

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

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Integer getStudentId() {
		return studentId;
	}

	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}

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

	public String getResetPasswordToken() {
		return resetPasswordToken;
	}

	public void setResetPasswordToken(String resetPasswordToken) {
		this.resetPasswordToken = resetPasswordToken;
	}

	public Integer getOtp() {
		return otp;
	}

	public void setOtp(Integer otp) {
		this.otp = otp;
	}

	public Integer getOtpNumber() {
		return otpNumber;
	}

	public void setOtpNumber(Integer otpNumber) {
		this.otpNumber = otpNumber;
	}
}
