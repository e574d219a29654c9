package com.galteto.roles.beans;

/**
 * Carries a role request: id, role name, current role name, description, privileges as one string,
 * a search keyword and an untyped extra object.
 */
public class RequestBeanRoles {

	private Integer id;
	private String roleName;
	/**
	 * Stored independently of roleName; nothing here compares the two or keeps them in step.
	 */
	private String currentRoleName;
	private String description;
	/**
	 * Held as a single string, so any splitting into individual privileges happens outside this
	 * class.
	 */
	private String privileges;
	private String keyword;
	private Object obj;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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
