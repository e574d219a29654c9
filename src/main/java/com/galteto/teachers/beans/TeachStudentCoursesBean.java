/*
 * Holds one course entry with its course identifier and title, a template identifier and autoId,
 * all nullable and unchecked.
 */
package com.galteto.teachers.beans;

public class TeachStudentCoursesBean {

	private Integer id;
	private Integer autoId;
	private Integer courseId;
	private String courseTitle;
	/**
	 * templateId is stored apart from courseId, and nothing here ensures the two belong together.
	 */
	private Integer templateId;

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

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}
}
