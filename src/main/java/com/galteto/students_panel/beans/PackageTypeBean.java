/*
 * Groups a list of PackageBean objects under one packType string; the list is null until it is
 * set.
 */
package com.galteto.students_panel.beans;

import java.util.List;

public class PackageTypeBean {

	private String packType;
	private List<PackageBean> list;

	public String getPackType() {
		return packType;
	}

	public void setPackType(String packType) {
		this.packType = packType;
	}

	public List<PackageBean> getList() {
		return list;
	}

	public void setList(List<PackageBean> list) {
		this.list = list;
	}
}
