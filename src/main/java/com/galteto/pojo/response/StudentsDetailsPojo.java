/*
 * Student detail row, holding ids, account status, login id, email, name, mobile, photo, creation
 * time, academy group and registration device.
 */
package com.galteto.pojo.response;

public class StudentsDetailsPojo {

	/**
	 * id is an int, so it reads 0 when unset, while autoId reads null.
	 */
	private int id;
	private Integer autoId;
	/**
	 * accountStatus is an Integer here, as in RequestBeanParents, but a String in ParentsPojo, so
	 * statuses compared across those beans need converting.
	 */
	private Integer accountStatus;
	private String loginId;
	private String emailId;
	private String studentName;
	private String mobile;
	private String photo;
	/**
	 * The creation time is text and is returned as set.
	 */
	private String createdDateTime;
	private String academyGroup;
	/**
	 * regDevice also appears in StudentRegPojo, so both student rows carry the registration
	 * device.
	 */
	private String regDevice;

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

	public Integer getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(Integer accountStatus) {
		this.accountStatus = accountStatus;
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

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getCreatedDateTime() {
		return createdDateTime;
	}

	public void setCreatedDateTime(String createdDateTime) {
		this.createdDateTime = createdDateTime;
	}

	public String getAcademyGroup() {
		return academyGroup;
	}

	public void setAcademyGroup(String academyGroup) {
		this.academyGroup = academyGroup;
	}

	public String getRegDevice() {
		return regDevice;
	}

	public void setRegDevice(String regDevice) {
		this.regDevice = regDevice;
	}
}
