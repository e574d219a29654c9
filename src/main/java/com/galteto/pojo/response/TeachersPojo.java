package com.galteto.pojo.response;

/**
 * Describes one teacher account: name, login, email, mobile, status, owning school by id and name,
 * and a creation timestamp held as text. Fields are independent and mutable, and setters store
 * values as given, so nothing keeps schoolName consistent with schoolId.
 */
public class TeachersPojo {

	private Integer id;
	private Integer autoId;
	private String teacherName;
	private String loginId;
	private String emailId;
	private String mobile;
	/**
	 * Held as free text; no set of allowed values is enforced, so callers decide which strings
	 * appear.
	 */
	private String accountStatus;
	private Integer schoolId;
	private String schoolName;
	/**
	 * Stored as an already formatted string rather than a date type, so no parsing or time-zone
	 * handling happens in this class.
	 */
	private String createdDateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public Integer getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(Integer schoolId) {
		this.schoolId = schoolId;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getCreatedDateTime() {
		return createdDateTime;
	}

	public void setCreatedDateTime(String createdDateTime) {
		this.createdDateTime = createdDateTime;
	}
}
