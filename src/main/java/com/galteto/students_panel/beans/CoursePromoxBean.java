/*
 * Wraps one description string, which serves as an entry in a course's promo list.
 */
package com.galteto.students_panel.beans;

public class CoursePromoxBean {

	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
