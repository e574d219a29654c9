/*
 * Carries the inputs of admin-user requests: identity and password, numeric status and user type,
 * role ids and name, a search keyword and an untyped payload. The class itself checks no field and
 * requires none.
 */
package com.galteto.admin_users.beans;

public class RequestBeanAdmin {

	private Integer id;
	private String emailId;
	private String fullName;
	/**
	 * The password is stored exactly as passed to the setter, and this class neither transforms
	 * nor clears it.
	 */
	private String password;
	private Integer status;
	private Integer userType;
	/**
	 * The two role ids are independent fields, so setting one never changes the other.
	 */
	private Integer roleId;
	private Integer currentRoleId;
	private String roleName;
	private String keyword;
	/**
	 * Typed as Object, so it accepts any value; a reader must cast it to the type it expects, and
	 * a mismatch throws ClassCastException.
	 */
	private Object obj;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public Integer getCurrentRoleId() {
		return currentRoleId;
	}

	public void setCurrentRoleId(Integer currentRoleId) {
		this.currentRoleId = currentRoleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
