/*
 * Describes a course by id, title, URL and image together with a category name; all fields are
 * strings or a boxed id, stored unchanged and null until set.
 */
package com.galteto.website.courses;

public class WebRelatedCoursesBean {

	/**
	 * categoryName is the field that sets this class apart from WebRelatedCoursezBean; it is text,
	 * and no category id is stored.
	 */
	private String categoryName;
	private Integer courseId;
	private String courseTitle;
	private String courseUrl;
	private String courseImage;

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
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

	public String getCourseUrl() {
		return courseUrl;
	}

	public void setCourseUrl(String courseUrl) {
		this.courseUrl = courseUrl;
	}

	public String getCourseImage() {
		return courseImage;
	}

	public void setCourseImage(String courseImage) {
		this.courseImage = courseImage;
	}
}
