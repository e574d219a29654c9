/*
 * A student entry with ids, login id, full name and a list of StudentCoursePBean courses. It nests
 * the same course shape that StCoursesResp lists on its own.
 */
package com.galteto.pojo.response;

import com.galteto.parents.beans.StudentCoursePBean;

import java.util.List;

public class ParentsChildrenPojo {

	private Integer id;
	private Integer autoId;
	private String studentLoginId;
	private String fullName;
	/**
	 * This list is null until set, so a reader that iterates it must allow for that.
	 */
	private List<StudentCoursePBean> courses;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
	}

	public String getStudentLoginId() {
		return studentLoginId;
	}

	public void setStudentLoginId(String studentLoginId) {
		this.studentLoginId = studentLoginId;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public List<StudentCoursePBean> getCourses() {
		return courses;
	}

	public void setCourses(List<StudentCoursePBean> courses) {
		this.courses = courses;
	}
}
