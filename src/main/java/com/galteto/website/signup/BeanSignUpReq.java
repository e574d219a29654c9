/*
 * Mutable request holder that Spring fills from request parameters for the signup endpoints. Each
 * controller reads only the fields it needs. Some controllers copy those fields into another
 * request type, and the registration endpoint passes the whole object on. Numeric fields are boxed
 * Integers, so a parameter that is absent stays null instead of becoming 0.
 */
package com.galteto.website.signup;

public class BeanSignUpReq {

	private String mobile;
	private String email;
	private String studentName;
	/**
	 * Plain text as submitted; the registration service stores only its MD5 hash.
	 */
	private String newPassword;
	private String subscriptionType;
	private Integer courseId;
	private Integer websiteId;
	private Integer otpNumber;
	private String token;
	/**
	 * During registration, null or any value of 0 or less selects the course's FREE template
	 * instead of a paid pack.
	 */
	private Integer packId;
	private String loginId;
	private String device;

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
	public String getStudentName() {
		return studentName;
	}
	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
	public String getNewPassword() {
		return newPassword;
	}
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
	public String getSubscriptionType() {
		return subscriptionType;
	}
	public void setSubscriptionType(String subscriptionType) {
		this.subscriptionType = subscriptionType;
	}
	public Integer getCourseId() {
		return courseId;
	}
	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}
	public Integer getWebsiteId() {
		return websiteId;
	}
	public void setWebsiteId(Integer websiteId) {
		this.websiteId = websiteId;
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
	public Integer getPackId() {
		return packId;
	}
	public void setPackId(Integer packId) {
		this.packId = packId;
	}
	public String getLoginId() {
		return loginId;
	}
	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}
	public String getDevice() {
		return device;
	}
	public void setDevice(String device) {
		this.device = device;
	}
	
	
}
