/*
 * Carries one course's id, title, subtitle and URL as plain mutable properties; setters store
 * values unchanged and getters return them, with no checks.
 */
package com.galteto.teachers.beans;

public class TeacherCoursesBean {

	/**
	 * Boxed Integer, so an unset id reads as null rather than 0.
	 */
	private Integer courseId;
	private String courseTitle;
	private String courseSubTitle;
	private String courseUrl;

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

	public String getCourseSubTitle() {
		return courseSubTitle;
	}

	public void setCourseSubTitle(String courseSubTitle) {
		this.courseSubTitle = courseSubTitle;
	}

	public String getCourseUrl() {
		return courseUrl;
	}

	public void setCourseUrl(String courseUrl) {
		this.courseUrl = courseUrl;
	}
}
