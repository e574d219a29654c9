/*
 * Forms the top of a three-level tree: a feature with an id, course id, title and description
 * holds a list of CourseSubFeaturesPojo, each of which holds a list of FeatureOptionsPojo.
 */
package com.galteto.courses_features.beans;

import java.util.List;

public class CourseFeaturesPojo {

	private Integer autoId;
	private Integer courseId;
	private String title;
	private String description;
	/**
	 * The list is stored by reference and may be null, so readers should handle an absent list.
	 */
	private List<CourseSubFeaturesPojo> list;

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

	public List<CourseSubFeaturesPojo> getList() {
		return list;
	}

	public void setList(List<CourseSubFeaturesPojo> list) {
		this.list = list;
	}
}
