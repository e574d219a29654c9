/*
 * Holds the request parameters Spring binds for each courses exam template endpoint in the
 * controller, and each service reads only the fields it needs. id is the stored row's key for
 * update and delete. courseId filters the list and, together with packTypeId and examTemplateId,
 * forms the duplicate key checked by create and update. sortBy is an optional ordering for the
 * list.
 */
package com.galteto.courses_exam_template.beans;

public class RequestBeanCoursesExTemp {

	private Object obj;
	private Integer id;
	private Integer courseId;
	private Integer examTemplateId;
	private Integer packTypeId;
	private String packTypeTitle;
	private String examTemplateName;
	/**
	 * The list service checks this against a pattern of comma-separated word names, each with an
	 * optional asc or desc; any other value falls back to ordering by id.
	 */
	private String sortBy;
	
	public Object getObj() {
		return obj;
	}
	public void setObj(Object obj) {
		this.obj = obj;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getCourseId() {
		return courseId;
	}
	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}
	public Integer getExamTemplateId() {
		return examTemplateId;
	}
	public void setExamTemplateId(Integer examTemplateId) {
		this.examTemplateId = examTemplateId;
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
	public String getExamTemplateName() {
		return examTemplateName;
	}
	public void setExamTemplateName(String examTemplateName) {
		this.examTemplateName = examTemplateName;
	}
	public String getSortBy() {
		return sortBy;
	}
	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}
}
