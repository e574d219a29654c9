/*
 * Carries a mobile number, an OTP value and a token between callers as a mutable holder with no
 * checks; every field stays null until set.
 */
package com.galteto.services.utilz;

public class BeanServiceUtilz {

	private String mobile;
	private Integer otpNumber;
	private String token;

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
}
