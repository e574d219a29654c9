/*
 * Collects what a login reply returns: identity fields, a numeric user type, a token string, a
 * redirect URL and a list of NavigationBean entries that each hold a label and url pair.
 */
package com.galteto.admin_users.beans;

import java.util.List;

public class AdminUserLoginResBean {

	private String loginId;
	private String emailId;
	private String fullName;
	private Integer userType;
	private String token;
	private String redirectUrl;
	/**
	 * The setter stores the given list reference as is, so later changes to that list show through
	 * the getter, and the list may also be null.
	 */
	private List<NavigationBean> navigation;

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

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public List<NavigationBean> getNavigation() {
		return navigation;
	}

	public void setNavigation(List<NavigationBean> navigation) {
		this.navigation = navigation;
	}
}
