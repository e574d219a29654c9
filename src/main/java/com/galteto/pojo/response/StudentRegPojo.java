/*
 * Registration row for a student, holding id and autoId, sname, phone number, registration date
 * and regDevice.
 */
package com.galteto.pojo.response;

public class StudentRegPojo {

	/**
	 * id is an int, so it reads 0 when unset, while autoId reads null.
	 */
	private int id;
	private Integer autoId;
	private String sname;
	private String phoneNo;
	/**
	 * The date is held as text and returned as set, with no parsing.
	 */
	private String registrationDate;
	/**
	 * StudentsDetailsPojo also carries regDevice.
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

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getRegistrationDate() {
		return registrationDate;
	}

	public void setRegistrationDate(String registrationDate) {
		this.registrationDate = registrationDate;
	}

	public String getRegDevice() {
		return regDevice;
	}

	public void setRegDevice(String regDevice) {
		this.regDevice = regDevice;
	}
}
