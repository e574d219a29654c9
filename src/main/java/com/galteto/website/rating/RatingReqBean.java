/*
 * Request input for ratings: a course id and a page number, both boxed Integers, so either can be
 * null when left unset.
 */
package com.galteto.website.rating;

public class RatingReqBean {

	private Integer courseId;
	private Integer page;

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}
}
