/*
 * Parent identity returned by sign-up, holding the parent id, login id, full name and token.
 * WebParentRegService copies this token up into SignupResponsePntBean, and ParentsResponse can
 * also carry this object.
 */
package com.galteto.pojo.response;

public class LoginParentsPojo {

	private Integer parentId;
	private String loginId;
	private String fullName;
	private String token;

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
