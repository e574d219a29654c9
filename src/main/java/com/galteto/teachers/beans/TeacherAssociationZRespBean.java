/*
 * Bundles a response text with lists of TeacherAssociationPojo and SubjectsPojo entries and an
 * untyped classes list, each stored by reference through plain setters.
 */
package com.galteto.teachers.beans;

import java.util.List;
import com.galteto.pojo.response.SubjectsPojo;
import com.galteto.pojo.response.TeacherAssociationPojo;

public class TeacherAssociationZRespBean {

	private String responseTxt;
	private List<TeacherAssociationPojo> teacherAssociations;
	private List<SubjectsPojo> subjects;
	/**
	 * classes is a List<?>, so through this type callers can read its elements only as Object and
	 * cannot add anything but null.
	 */
	private List<?> classes;

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}

	public List<TeacherAssociationPojo> getTeacherAssociations() {
		return teacherAssociations;
	}

	public void setTeacherAssociations(List<TeacherAssociationPojo> teacherAssociations) {
		this.teacherAssociations = teacherAssociations;
	}

	public List<SubjectsPojo> getSubjects() {
		return subjects;
	}

	public void setSubjects(List<SubjectsPojo> subjects) {
		this.subjects = subjects;
	}

	public List<?> getClasses() {
		return classes;
	}

	public void setClasses(List<?> classes) {
		this.classes = classes;
	}
}
