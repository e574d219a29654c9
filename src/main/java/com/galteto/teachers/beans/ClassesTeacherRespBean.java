/*
 * Holds a class name with its course identifier and title, plus autoId, all as nullable values
 * with plain accessors.
 */
package com.galteto.teachers.beans;

public class ClassesTeacherRespBean {

	private Integer id;
	private Integer autoId;
	private String className;
	/**
	 * The course identifier and title are stored independently, and nothing here keeps the title
	 * in step with the identifier.
	 */
	private Integer courseId;
	private String courseTitle;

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

	public String getCourseTitle() {
		return courseTitle;
	}

	public void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
	}
}
