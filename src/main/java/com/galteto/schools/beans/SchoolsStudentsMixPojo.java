/*
 * Plain holder that lets one value carry a student object, a school object and two lists. The
 * fields are typed Object and List<?>, so readers must cast to the types the filler used.
 */
package com.galteto.schools.beans;

import java.util.List;

public class SchoolsStudentsMixPojo {
	private Object studentDetail;
	private Object schoolDetail;
	/**
	 * The getter returns this stored list itself, not a copy.
	 */
	private List<?> studentCoursesList;
	private List<?> classesList;
	
	public List<?> getStudentCoursesList() {
		return studentCoursesList;
	}
	public void setStudentCoursesList(List<?> studentCoursesList) {
		this.studentCoursesList = studentCoursesList;
	}
	public List<?> getClassesList() {
		return classesList;
	}
	public void setClassesList(List<?> classesList) {
		this.classesList = classesList;
	}
	public Object getStudentDetail() {
		return studentDetail;
	}
	public void setStudentDetail(Object studentDetail) {
		this.studentDetail = studentDetail;
	}
	public Object getSchoolDetail() {
		return schoolDetail;
	}
	public void setSchoolDetail(Object schoolDetail) {
		this.schoolDetail = schoolDetail;
	}
	

}
