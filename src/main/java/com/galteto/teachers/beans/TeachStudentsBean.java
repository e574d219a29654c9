/*
 * Describes one student record with sid, student identifier and name, class, course and
 * organisation, each stored through a plain setter.
 */
package com.galteto.teachers.beans;

public class TeachStudentsBean {

	private Integer id;
	private Integer autoId;
	/**
	 * Two student keys sit side by side, sid as an Integer and studentId as a String, and neither
	 * is derived from the other.
	 */
	private Integer sid;
	private String studentId;
	private String studentName;
	private String className;
	/**
	 * courseId and organisationId are nullable Integers, so unboxing an unset value to an int
	 * throws NullPointerException.
	 */
	private Integer courseId;
	private Integer organisationId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
	}

	public Integer getSid() {
		return sid;
	}

	public void setSid(Integer sid) {
		this.sid = sid;
	}

	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public Integer getOrganisationId() {
		return organisationId;
	}

	public void setOrganisationId(Integer organisationId) {
		this.organisationId = organisationId;
	}
}
