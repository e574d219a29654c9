/*
 * Row of an admin user list. It holds identity, email and name, the role both as roleId and
 * currentRoleId and as a name, a user type and status, and who last changed the record and when.
 */
package com.galteto.pojo.response;

public class AdminUsersPojo {

	/**
	 * id is a primitive int, unlike autoId, so an unset id reads as 0 rather than null.
	 */
	private int id;
	private Integer autoId;
	private String emailId;
	private String fullName;
	private Integer roleId;
	private Integer currentRoleId;
	private String roleName;
	private String userType;
	/**
	 * status is a String, so any label set is returned as given, while StudentsDetailsPojo keeps
	 * its accountStatus as an Integer.
	 */
	private String status;
	private String lastModifiedBy;
	/**
	 * The timestamp is kept as text, so the bean neither parses nor formats it.
	 */
	private String lastModifiedDateTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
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

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLastModifiedBy() {
		return lastModifiedBy;
	}

	public void setLastModifiedBy(String lastModifiedBy) {
		this.lastModifiedBy = lastModifiedBy;
	}

	public String getLastModifiedDateTime() {
		return lastModifiedDateTime;
	}

	public void setLastModifiedDateTime(String lastModifiedDateTime) {
		this.lastModifiedDateTime = lastModifiedDateTime;
	}
}
