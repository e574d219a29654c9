/*
 * One course entry with its id, title and template id, all wrapper types that stay null when
 * unset. StCoursesResp and ParentsChildrenPojo both carry lists of this shape.
 */
package com.galteto.parents.beans;

public class StudentCoursePBean {

	private Integer courseId;
	private String courseTitle;
	private Integer templateId;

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
