/*
 * One request shape shared by parent operations, holding identifiers, account details,
 * credentials, a keyword and device and token fields. Each operation reads only the fields it
 * needs; TokenVerifyParentsService, for example, reads just token. Every numeric field is an
 * Integer, so anything the caller omits stays null rather than 0.
 */
package com.galteto.parents.beans;

public class RequestBeanParents {

	/**
	 * Typed as Object, so any payload fits, and a reader must check and cast it before use.
	 */
	private Object obj;
	private Integer id;
	private Integer autoId;
	private Integer parentId;
	private String fullName;
	/**
	 * The address is named emailId here but email in AaRegPntBean, so copying between the two
	 * beans has to map the name.
	 */
	private String emailId;
	private String mobile;
	private String loginId;
	private String userId;
	private String password;
	private String newPassword;
	/**
	 * accountStatus is an Integer here but a String in ParentsPojo, so a status moved between the
	 * two must be converted.
	 */
	private Integer accountStatus;
	private String keyword;
	private String studentLoginId;
	private Integer templateId;
	private String device;
	/**
	 * TokenVerifyParentsService reads this value. A null gives "failed" without a lookup, and a
	 * value that matches no parent gives "invalidToken".
	 */
	private String token;

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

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

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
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

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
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

	public Integer getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(Integer accountStatus) {
		this.accountStatus = accountStatus;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getStudentLoginId() {
		return studentLoginId;
	}

	public void setStudentLoginId(String studentLoginId) {
		this.studentLoginId = studentLoginId;
	}

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
