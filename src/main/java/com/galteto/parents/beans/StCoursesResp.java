/*
 * Response that pairs a status text with a list of StudentCoursePBean entries, each holding a
 * course id, title and template id.
 */
package com.galteto.parents.beans;

import java.util.List;

public class StCoursesResp {

	private String responseTxt;
	private List<StudentCoursePBean> list;

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}

	public List<StudentCoursePBean> getList() {
		return list;
	}

	public void setList(List<StudentCoursePBean> list) {
		this.list = list;
	}
}
