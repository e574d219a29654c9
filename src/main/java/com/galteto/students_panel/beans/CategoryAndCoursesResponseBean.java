/*
 * Nests a list of course details under one category id and name. It forms the outer level of a
 * tree that runs from category to course, from course to package type, and from package type to
 * package.
 */
package com.galteto.students_panel.beans;

import java.util.List;

public class CategoryAndCoursesResponseBean {

	private Integer categoryId;
	private String categoryName;
	private List<CoursesDetailsBean> coursesList;

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public List<CoursesDetailsBean> getCoursesList() {
		return coursesList;
	}

	public void setCoursesList(List<CoursesDetailsBean> coursesList) {
		this.coursesList = coursesList;
	}
}
