/*
 * Wraps one description string, null until set; it has the same shape as CoursePromoBean.
 */
package com.galteto.website.course_detail;

public class CoursePromozBean {

	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
