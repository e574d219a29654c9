/*
 * Holds a mobile number, otpNumber, token and device string for a login request; values are stored
 * unchanged.
 */
package com.galteto.website.login;

public class BeanLoginReq {

	private String mobile;
	/**
	 * otpNumber is an Integer, so a code with leading zeros such as 0123 loses them and arrives as
	 * 123.
	 */
	private Integer otpNumber;
	private String token;
	private String device;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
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

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}
}
