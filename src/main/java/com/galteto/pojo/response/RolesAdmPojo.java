/*
 * Role row for admin listing, holding role and current role names, a description, privileges as
 * one string, and who created and last changed it and when.
 */
package com.galteto.pojo.response;

public class RolesAdmPojo {

	/**
	 * id is a primitive int, so an unset id reads 0 while autoId reads null.
	 */
	private int id;
	private Integer autoId;
	private String roleName;
	/**
	 * This is paired with roleName, as AdminUsersPojo pairs roleId with currentRoleId.
	 */
	private String currentRoleName;
	private String description;
	/**
	 * All privileges are packed into one String. The bean does not split or check them, so the
	 * format is set by whatever code fills it.
	 */
	private String privileges;
	private String createdBy;
	private String lastModifiedBy;
	/**
	 * The timestamps are text, returned exactly as set.
	 */
	private String createdDateTime;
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

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getCurrentRoleName() {
		return currentRoleName;
	}

	public void setCurrentRoleName(String currentRoleName) {
		this.currentRoleName = currentRoleName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPrivileges() {
		return privileges;
	}

	public void setPrivileges(String privileges) {
		this.privileges = privileges;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getLastModifiedBy() {
		return lastModifiedBy;
	}

	public void setLastModifiedBy(String lastModifiedBy) {
		this.lastModifiedBy = lastModifiedBy;
	}

	public String getCreatedDateTime() {
		return createdDateTime;
	}

	public void setCreatedDateTime(String createdDateTime) {
		this.createdDateTime = createdDateTime;
	}

	public String getLastModifiedDateTime() {
		return lastModifiedDateTime;
	}

	public void setLastModifiedDateTime(String lastModifiedDateTime) {
		this.lastModifiedDateTime = lastModifiedDateTime;
	}
}
