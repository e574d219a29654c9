/*
 * Groups a category's id and name with its list of WebCoursesDetailsBean entries; the list is kept
 * by reference and is null until set.
 */
package com.galteto.website.courses;

import java.util.List;

public class WebCatAndCoursesResponseBean {

	/**
	 * Boxed, so null until set.
	 */
	private Integer categoryId;
	private String categoryName;
	private List<WebCoursesDetailsBean> coursesList;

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

	public List<WebCoursesDetailsBean> getCoursesList() {
		return coursesList;
	}

	public void setCoursesList(List<WebCoursesDetailsBean> coursesList) {
		this.coursesList = coursesList;
	}
}
