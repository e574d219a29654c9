/*
 * Carries the fields of one request: a version number, student identity and contact details, a
 * password, course and pack ids, an organisation id, a subscription type and a domain. It only
 * stores them; no field is checked, trimmed or converted.
 */
package com.galteto.website.dotin;

public class BeanDotInRequest {

	/**
	 * version is an Integer with no default, so an absent value stays null and unboxing it throws
	 * NullPointerException.
	 */
	private Integer version;
	private Integer studentId;
	private String studentName;
	private String email;
	/**
	 * mobile is a String, so leading zeros or a plus sign survive as sent.
	 */
	private String mobile;
	/**
	 * The password is held as given in a plain String, and getPassword returns it unchanged.
	 */
	private String password;
	private Integer courseId;
	private Integer packId;
	private Integer organisationId;
	private String subscriptionType;
	private String domain;

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Integer getStudentId() {
		return studentId;
	}

	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public Integer getPackId() {
		return packId;
	}

	public void setPackId(Integer packId) {
		this.packId = packId;
	}

	public Integer getOrganisationId() {
		return organisationId;
	}

	public void setOrganisationId(Integer organisationId) {
		this.organisationId = organisationId;
	}

	public String getSubscriptionType() {
		return subscriptionType;
	}

	public void setSubscriptionType(String subscriptionType) {
		this.subscriptionType = subscriptionType;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}
}
