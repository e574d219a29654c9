/*
 * Parent row for listing, holding ids, name, email, mobile, account status and creation time.
 */
package com.galteto.pojo.response;

public class ParentsPojo {

	/**
	 * id is an Integer, unlike the int id of AdminUsersPojo, so an unset id reads as null here.
	 */
	private Integer id;
	private Integer autoId;
	private String fullName;
	private String emailId;
	private String mobile;
	/**
	 * accountStatus is a String here but an Integer in RequestBeanParents, so a value moved
	 * between the two needs converting.
	 */
	private String accountStatus;
	/**
	 * The creation time is text, returned exactly as set.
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

	public String getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public String getCreatedDateTime() {
		return createdDateTime;
	}

	public void setCreatedDateTime(String createdDateTime) {
		this.createdDateTime = createdDateTime;
	}
}
