/*
 * Carries one course exam template row in the list response. The list service sets id to the row's
 * 1-based position in the result and autoId to the stored entity id, and copies the course, pack
 * type and exam template fields from the entity. It has only getters and setters, with no
 * validation or defaults, so any field that is not set stays null.
 */
package com.galteto.courses_exam_template.beans;

public class CoursesExTempPojo {

	/**
	 * Display position in the list, starting at 1; this is not a database key.
	 */
	private Integer id;
	/**
	 * Entity id of the stored row, the key that the update service's find and the delete service's
	 * deleteById look up.
	 */
	private Integer autoId;
	private Integer courseId;
	private Integer packTypeId;
	private Integer examTemplateId;
	private String packTypeTitle;
	private String examTemplateName;
	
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
	public Integer getPackTypeId() {
		return packTypeId;
	}
	public void setPackTypeId(Integer packTypeId) {
		this.packTypeId = packTypeId;
	}
	public Integer getExamTemplateId() {
		return examTemplateId;
	}
	public void setExamTemplateId(Integer examTemplateId) {
		this.examTemplateId = examTemplateId;
	}
	public String getPackTypeTitle() {
		return packTypeTitle;
	}
	public void setPackTypeTitle(String packTypeTitle) {
		this.packTypeTitle = packTypeTitle;
	}
	public String getExamTemplateName() {
		return examTemplateName;
	}
	public void setExamTemplateName(String examTemplateName) {
		this.examTemplateName = examTemplateName;
	}
}
