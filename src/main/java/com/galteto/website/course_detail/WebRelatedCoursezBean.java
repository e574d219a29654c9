/*
 * Holds a course's id, title, URL and image; it matches WebRelatedCoursesBean except that it has
 * no categoryName.
 */
package com.galteto.website.course_detail;

public class WebRelatedCoursezBean {

	private Integer courseId;
	private String courseTitle;
	private String courseUrl;
	/**
	 * courseImage is a String, so it holds whatever reference text callers set, not image data.
	 */
	private String courseImage;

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
