package com.galteto.schools.beans;

import java.util.List;

/**
 * Bundles a response text with a list of teacher associations. The list is held by reference and
 * is null until set, so readers must check for null before iterating.
 */
public class TeacherAssociationResponseBean {

	private String responseTxt;
	private List<TeacherAssociationBeans> teacherAssociations;

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}

	public List<TeacherAssociationBeans> getTeacherAssociations() {
		return teacherAssociations;
	}

	public void setTeacherAssociations(List<TeacherAssociationBeans> teacherAssociations) {
		this.teacherAssociations = teacherAssociations;
	}
}
