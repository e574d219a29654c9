/*
 * Holds one course feature's ids, title and description plus a list of further entries of
 * unspecified type; values are stored as given.
 */
package com.galteto.website.course_detail;

import java.util.List;

public class CourseFeaturesBeanResp {

	private Integer autoId;
	private Integer courseId;
	private String title;
	private String description;
	/**
	 * List<Object> accepts elements of any type, and the setter keeps the caller's list reference.
	 */
	private List<Object> list;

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<Object> getList() {
		return list;
	}

	public void setList(List<Object> list) {
		this.list = list;
	}
}
