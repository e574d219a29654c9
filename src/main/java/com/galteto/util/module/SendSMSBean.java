/*
 * Carries the inputs for sending an OTP by SMS as plain get/set properties.
 */
package com.galteto.util.module;

public class SendSMSBean {
	
	/**
	 * SendSMS trims and URL-encodes this value and sends nothing when it is null or empty.
	 */
	private String mobile;
	private String websiteName;
	private String otpSMSApiURL;
	private String hashCode;
	/**
	 * Kept as an Integer, so an unset OTP stays null; SendSMS logs only a mask of it.
	 */
	private Integer otpNumber;
	
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getWebsiteName() {
		return websiteName;
	}
	public void setWebsiteName(String websiteName) {
		this.websiteName = websiteName;
	}
	public Integer getOtpNumber() {
		return otpNumber;
	}
	public void setOtpNumber(Integer otpNumber) {
		this.otpNumber = otpNumber;
	}
	public String getOtpSMSApiURL() {
		return otpSMSApiURL;
	}
	public void setOtpSMSApiURL(String otpSMSApiURL) {
		this.otpSMSApiURL = otpSMSApiURL;
	}
	public String getHashCode() {
		return hashCode;
	}
	public void setHashCode(String hashCode) {
		this.hashCode = hashCode;
	}
}
