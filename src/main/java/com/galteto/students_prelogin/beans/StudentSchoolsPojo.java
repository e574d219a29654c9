/*
 * Links a student to one school by school id and name, plus a class name. It is the element type
 * of the schools list in LoginPojo, and each field is null until set.
 */
package com.galteto.students_prelogin.beans;

public class StudentSchoolsPojo {

	private Integer schoolId;
	private String schoolName;
	private String className;

	public Integer getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(Integer schoolId) {
		this.schoolId = schoolId;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}
