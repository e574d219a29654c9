/*
 * Groups a response text with two lists; each setter stores the list reference it is given, so
 * later changes to that list show through the getters.
 */
package com.galteto.teachers.beans;

import java.util.List;

public class TeacherSubjectsResponseBean {

	private String responseTxt;
	private List<TeachSubjectsBean> list;
	/**
	 * Typed List<?>, so a list of any element type can be set, and its elements come back only as
	 * Object.
	 */
	private List<?> teachers;

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}

	public List<TeachSubjectsBean> getList() {
		return list;
	}

	public void setList(List<TeachSubjectsBean> list) {
		this.list = list;
	}

	public List<?> getTeachers() {
		return teachers;
	}

	public void setTeachers(List<?> teachers) {
		this.teachers = teachers;
	}
}
