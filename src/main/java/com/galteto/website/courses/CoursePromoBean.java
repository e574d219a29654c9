/*
 * Wraps one description string; same shape as CoursePromozBean in the course_detail package.
 */
package com.galteto.website.courses;

public class CoursePromoBean {

	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
