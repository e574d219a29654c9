/*
 * Carries a course feature request: its own id, a target courseId, a second courseIdFrom, a
 * section id, a title and description, a JSON string of feature options and a numeric cache value.
 */
package com.galteto.courses_features.beans;

public class CourseFeatureBeanRequest {

	private Integer id;
	private Integer courseId;
	/**
	 * This is a second course id held apart from courseId; the two are never compared or linked in
	 * this class.
	 */
	private Integer courseIdFrom;
	private Integer sectionId;
	private String title;
	private String description;
	/**
	 * The feature options are raw JSON text, and nothing here parses or validates them.
	 */
	private String featureOptionJson;
	/**
	 * This is a nullable Integer, and this class defines no set of values for it.
	 */
	private Integer cache;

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

	public Integer getCourseIdFrom() {
		return courseIdFrom;
	}

	public void setCourseIdFrom(Integer courseIdFrom) {
		this.courseIdFrom = courseIdFrom;
	}

	public Integer getSectionId() {
		return sectionId;
	}

	public void setSectionId(Integer sectionId) {
		this.sectionId = sectionId;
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

	public String getFeatureOptionJson() {
		return featureOptionJson;
	}

	public void setFeatureOptionJson(String featureOptionJson) {
		this.featureOptionJson = featureOptionJson;
	}

	public Integer getCache() {
		return cache;
	}

	public void setCache(Integer cache) {
		this.cache = cache;
	}
}
