package com.galteto.schools.beans;

import java.util.List;

/**
 * Describes one school with its ids, name, website by id and URL, address, and a nested list of
 * SchoolClassesPojo entries.
 */
public class SchoolsPojo {

	/**
	 * Primitive id defaults to 0, unlike the nullable autoId and websiteId.
	 */
	private int id;
	private Integer autoId;
	private String schoolName;
	private Integer websiteId;
	private String webUrl;
	private String address;
	/**
	 * The list reference is stored and returned as is, so changes a caller makes through it show
	 * up in this object.
	 */
	private List<SchoolClassesPojo> list;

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

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public Integer getWebsiteId() {
		return websiteId;
	}

	public void setWebsiteId(Integer websiteId) {
		this.websiteId = websiteId;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public List<SchoolClassesPojo> getList() {
		return list;
	}

	public void setList(List<SchoolClassesPojo> list) {
		this.list = list;
	}
}
