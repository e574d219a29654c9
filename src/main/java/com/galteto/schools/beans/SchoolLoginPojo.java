package com.galteto.schools.beans;

/**
 * Holds the result of a school login: login id, token, email, full name and role, the school by id
 * and name, and a website id. All values are set one at a time through setters with no
 * cross-checks, and wrapper fields stay null until set.
 */
public class SchoolLoginPojo {

	private String loginId;
	/**
	 * Token kept as a plain string and returned exactly as stored.
	 */
	private String token;
	private String emailId;
	private String fullName;
	private String role;
	private Integer schoolId;
	private String schoolName;
	private Integer websiteId;

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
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

	public Integer getWebsiteId() {
		return websiteId;
	}

	public void setWebsiteId(Integer websiteId) {
		this.websiteId = websiteId;
	}
}
