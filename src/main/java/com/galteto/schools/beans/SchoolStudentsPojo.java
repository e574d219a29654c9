package com.galteto.schools.beans;

import com.galteto.pojo.response.ResponsePojo;

import java.util.List;

/**
 * Extends ResponsePojo with a list of school student beans.
 */
public class SchoolStudentsPojo extends ResponsePojo {

	/**
	 * Holds the given list itself and is null until set.
	 */
	private List<SchoolStudentsBean> students;

	public List<SchoolStudentsBean> getStudents() {
		return students;
	}

	public void setStudents(List<SchoolStudentsBean> students) {
		this.students = students;
	}
}
