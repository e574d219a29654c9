/*
 * Carries one course assignment for a student as plain fields with getters and setters. No method
 * validates or converts anything, so each field holds exactly what a caller set, and every field
 * starts out null.
 */
package com.galteto.student_admin.beans;

public class StudentCourseAdmPojo {
	/**
	 * The Integer ids are boxed and stay null until set, so any caller that unboxes them to int
	 * must check for null first or risk a NullPointerException.
	 */
	private Integer autoId;
	private Integer courseId;
	private Integer templateId;
	private Integer packTypeId;
	private String courseTitle;
	private String studentId;
	private String packTypeTitle;
	/**
	 * The validity date is kept as a String, so its format is whatever the caller supplies;
	 * nothing here parses or compares it as a date.
	 */
	private String validTillDate;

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

	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public String getValidTillDate() {
		return validTillDate;
	}

	public void setValidTillDate(String validTillDate) {
		this.validTillDate = validTillDate;
	}

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public Integer getPackTypeId() {
		return packTypeId;
	}

	public void setPackTypeId(Integer packTypeId) {
		this.packTypeId = packTypeId;
	}

	public String getPackTypeTitle() {
		return packTypeTitle;
	}

	public void setPackTypeTitle(String packTypeTitle) {
		this.packTypeTitle = packTypeTitle;
	}

	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
	}

}
